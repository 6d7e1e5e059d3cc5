package com.welbedex.shinephone.util;

/**
 * Byte conversions for device frames.
 */
public class DataTypeConvert {

    /** Big-endian unsigned value of the bytes (at most four). */
    public static int byte2Int(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
