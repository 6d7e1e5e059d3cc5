package com.welbedex.local.protocol.version3;

import com.welbedex.local.util.ByteUtils;

/**
 * Frame of the local protocol version 3 (plain, no CRC):
 * message id (2) | protocol id 0x0003 (2) | length of what follows (2) | address 0x01 | function
 * code | data area. The data area starts with the 10-byte datalogger SN.
 */
public abstract class Protocol {
    private static final int HEADER_LENGTH = 8;

    protected int dataLength;
    protected byte[] _dataLength;
    protected byte[] _dataArea;
    protected byte[] _dataloggingSn = new byte[10];

    public abstract byte get_functionCode();

    public byte[] getBytes() {
        return ByteUtils.join(new byte[]{0x00, 0x01, 0x00, 0x03}, _dataLength, new byte[]{0x01, get_functionCode()}, _dataArea);
    }

    /**
     * The data area of a received frame, or null when the frame is shorter than its length field.
     */
    public static byte[] getDataArea(byte[] protocol) {
        if (protocol == null || protocol.length < HEADER_LENGTH) {
            return null;
        }
        int length = ByteUtils.convert2BytesToUnsignedInt(new byte[]{protocol[4], protocol[5]}) - 2;
        if (length < 0 || HEADER_LENGTH + length > protocol.length) {
            return null;
        }
        byte[] dataArea = new byte[length];
        System.arraycopy(protocol, HEADER_LENGTH, dataArea, 0, length);
        return dataArea;
    }
}
