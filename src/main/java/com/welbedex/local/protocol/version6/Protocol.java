package com.welbedex.local.protocol.version6;

import com.welbedex.local.util.ByteUtils;
import com.welbedex.local.util.CRC16Util;

/**
 * Frame of the local protocol version 6 (BLE and Wi-Fi of the balcony devices):
 * length of what follows (2) | protocol id (2) | address 0x01 | function code | data area | CRC16
 * over everything before it (2, high byte first). The data area starts with the 10-byte datalogger
 * SN and is masked (XOR with MASK) when the frame is encrypted.
 */
public abstract class Protocol {
    protected static final int HEADER_LENGTH = 6;
    private static final byte[] MASK = {0x57, 0x65, 0x6C, 0x62, 0x65, 0x64, 0x65, 0x78};

    protected byte[] _dataloggingSn = new byte[10];
    protected byte[] _dataArea;

    public abstract byte get_functionCode();

    protected int getProtocolId() {
        return 6;
    }

    protected boolean isEncrypt() {
        return true;
    }

    public byte[] getBytes() {
        byte[] dataArea = isEncrypt() ? mask(_dataArea) : _dataArea;
        byte[] body = ByteUtils.join(ByteUtils.intTo2Byte(getProtocolId()), new byte[]{0x01, get_functionCode()}, dataArea);
        return CRC16Util.appendCrc16(ByteUtils.join(ByteUtils.intTo2Byte(body.length + 2), body));
    }

    /**
     * XOR with the mask; applying it twice gives the data back.
     */
    public static byte[] mask(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ MASK[i % MASK.length]);
        }
        return out;
    }

    /**
     * The data area of a frame, unmasked when encrypted, or null when the length or CRC is wrong.
     */
    protected static byte[] getDataArea(byte[] response, boolean isEncrypt) {
        if (response == null || response.length < HEADER_LENGTH + 2 || !CRC16Util.crc16Verify(response)
                || ByteUtils.convert2BytesToUnsignedInt(response) != response.length - 2) {
            return null;
        }
        byte[] dataArea = new byte[response.length - HEADER_LENGTH - 2];
        System.arraycopy(response, HEADER_LENGTH, dataArea, 0, dataArea.length);
        return isEncrypt ? mask(dataArea) : dataArea;
    }

    public static byte[] getDecodeDataArea(byte[] response) {
        return getDataArea(response, true);
    }

    /**
     * The whole frame with its data area unmasked (for the log).
     */
    public static byte[] getDecodeResponse(byte[] response) {
        byte[] dataArea = getDecodeDataArea(response);
        if (dataArea == null) {
            return response;
        }
        byte[] header = new byte[HEADER_LENGTH];
        System.arraycopy(response, 0, header, 0, HEADER_LENGTH);
        return ByteUtils.join(header, dataArea, new byte[]{response[response.length - 2], response[response.length - 1]});
    }
}
