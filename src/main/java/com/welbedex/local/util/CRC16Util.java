package com.welbedex.local.util;

/**
 * CRC-16/MODBUS (poly 0xA001 reflected, init 0xFFFF). Frames of the local protocol carry it high
 * byte first; Modbus packets carry it low byte first.
 */
public final class CRC16Util {
    private CRC16Util() {
    }

    public static int crc16(byte[] bytes, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= bytes[i] & 0xFF;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return crc;
    }

    /**
     * The frame with its CRC (high byte first) appended.
     */
    public static byte[] appendCrc16(byte[] bytes) {
        return ByteUtils.join(bytes, ByteUtils.intTo2Byte(crc16(bytes, bytes.length)));
    }

    /**
     * The Modbus packet with its CRC (low byte first) appended.
     */
    public static byte[] appendCrc16ForModbus(byte[] bytes) {
        int crc = crc16(bytes, bytes.length);
        return ByteUtils.join(bytes, new byte[]{(byte) crc, (byte) (crc >> 8)});
    }

    public static boolean crc16Verify(byte[] bytes) {
        if (bytes == null || bytes.length < 3) {
            return false;
        }
        int crc = crc16(bytes, bytes.length - 2);
        return ((bytes[bytes.length - 2] & 0xFF) << 8 | (bytes[bytes.length - 1] & 0xFF)) == crc;
    }

    public static boolean crc16VerifyForModbus(byte[] bytes) {
        if (bytes == null || bytes.length < 3) {
            return false;
        }
        int crc = crc16(bytes, bytes.length - 2);
        return ((bytes[bytes.length - 1] & 0xFF) << 8 | (bytes[bytes.length - 2] & 0xFF)) == crc;
    }
}
