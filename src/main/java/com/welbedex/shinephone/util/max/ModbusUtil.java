package com.welbedex.shinephone.util.max;

import com.welbedex.local.util.ByteUtils;
import com.welbedex.local.util.CRC16Util;

/**
 * Modbus frames of the on-site tools, passed through the Wi-Fi stick (function 0x17):
 * transaction id 0x0001 (2) | protocol 0x0005 (2) | length of what follows (2) | address 0x01 |
 * 0x17 | Modbus RTU packet (device address, function, ..., CRC16 low byte first).
 * Read (3 or 4, and 0x14, the diagnosis data of the MAX inverters): start register, register
 * count; its reply: byte count, the registers.
 * 6: register, value (the reply echoes it). 16: start register, count, byte count, values (the
 * reply: start register, count).
 */
public class ModbusUtil {
    public static final int HEADER_LENGTH = 8;
    private static final int DEFAULT_ADDRESS = 1;
    /** Device address of the old inverters (read from their register 30). */
    private static int comAddressOldInv = DEFAULT_ADDRESS;

    /**
     * fun 3/4: registers start..end; fun 6: register start gets the value end.
     */
    public static byte[] sendMsg(int fun, int start, int end) {
        return sendMsg(DEFAULT_ADDRESS, fun, start, end);
    }

    public static byte[] sendMsg(int address, int fun, int start, int end) {
        int second = fun == 6 ? end : end - start + 1;
        return pro17(ByteUtils.join(new byte[]{(byte) address, (byte) fun}, ByteUtils.intTo2Byte(start), ByteUtils.intTo2Byte(second)));
    }

    /**
     * 16: the values to registers start..end.
     */
    public static byte[] sendMsg10(int start, int end, int[] values) {
        int count = end - start + 1;
        byte[] data = new byte[count * 2];
        for (int i = 0; i < count && i < values.length; i++) {
            System.arraycopy(ByteUtils.intTo2Byte(values[i]), 0, data, i * 2, 2);
        }
        return pro17(ByteUtils.join(new byte[]{(byte) DEFAULT_ADDRESS, 16}, ByteUtils.intTo2Byte(start),
                ByteUtils.intTo2Byte(count), new byte[]{(byte) data.length}, data));
    }

    public static byte[] sendMsgOldInv(int fun, int start, int end) {
        return sendMsg(comAddressOldInv, fun, start, end);
    }

    public static void setComAddressOldInv(int address) {
        comAddressOldInv = address;
    }

    public static void setComAddressOldInv() {
        comAddressOldInv = DEFAULT_ADDRESS;
    }

    private static byte[] pro17(byte[] modbus) {
        byte[] rtu = CRC16Util.appendCrc16ForModbus(modbus);
        return ByteUtils.join(new byte[]{0, 1, 0, 5}, ByteUtils.intTo2Byte(rtu.length + 2), new byte[]{1, 0x17}, rtu);
    }

    /**
     * The Modbus packet of a whole 0x17 frame with a right CRC and no exception, else null.
     */
    public static byte[] modbus(byte[] frame) {
        if (frame == null || frame.length < HEADER_LENGTH + 5 || frame[7] != 0x17
                || ByteUtils.convert2BytesToUnsignedInt(new byte[]{frame[4], frame[5]}) != frame.length - 6) {
            return null;
        }
        byte[] rtu = new byte[frame.length - HEADER_LENGTH];
        System.arraycopy(frame, HEADER_LENGTH, rtu, 0, rtu.length);
        return CRC16Util.crc16VerifyForModbus(rtu) && (rtu[1] & 0x80) == 0 ? rtu : null;
    }

    /**
     * A whole read reply (function 3 or 4, or the diagnosis read 0x14, its byte count matching).
     */
    public static boolean checkModbus(byte[] frame) {
        byte[] rtu = modbus(frame);
        return rtu != null && (rtu[1] == 3 || rtu[1] == 4 || rtu[1] == 0x14) && (rtu[2] & 0xff) == rtu.length - 5;
    }
}
