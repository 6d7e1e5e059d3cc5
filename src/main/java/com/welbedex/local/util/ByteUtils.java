package com.welbedex.local.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Byte helpers of the local protocol. Multi-byte values are big-endian.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static int byteToUnsignedInt(byte b) {
        return b & 0xFF;
    }

    public static byte[] intTo2Byte(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static int convert2BytesToUnsignedInt(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }

    public static int convert4BytesToSignedInt(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }

    /**
     * Bits startBit..endBit (0 = lowest) of the first two bytes taken as an unsigned 16-bit value.
     */
    public static int convert2BytesToUnSignedIntSub(byte[] bytes, int startBit, int endBit) {
        int value = convert2BytesToUnsignedInt(bytes);
        return (value >> startBit) & ((1 << (endBit - startBit + 1)) - 1);
    }

    public static byte[] join(byte[]... arrays) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] array : arrays) {
            if (array != null) {
                out.write(array, 0, array.length);
            }
        }
        return out.toByteArray();
    }

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * UTF-8 text of the bytes with the zero bytes that pad fixed-size fields left out.
     */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return new String(bytes, StandardCharsets.UTF_8).replace("\u0000", "").trim();
    }
}
