package com.welbedex.shinephone.util.max;

/**
 * Values out of register bytes (two bytes a register, high byte first).
 */
public class MaxWifiParseUtil {

    /**
     * The unsigned value of the first register (of the one byte when there is just one).
     */
    public static int obtainValueOne(byte[] bytes) {
        return bytes.length == 1 ? bytes[0] & 0xff : ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
    }

    /**
     * The unsigned value of register pos.
     */
    public static int obtainValueOne(byte[] bytes, int pos) {
        return ((bytes[pos * 2] & 0xff) << 8) | (bytes[pos * 2 + 1] & 0xff);
    }

    /**
     * Two registers as one value: the high word first.
     */
    public static int obtainValueHAndL(byte[] bytes) {
        return (obtainValueOne(bytes, 0) << 16) | obtainValueOne(bytes, 1);
    }

    /**
     * count bytes from byte pos + start.
     */
    public static byte[] subBytes(byte[] bytes, int pos, int start, int count) {
        byte[] out = new byte[count];
        System.arraycopy(bytes, pos + start, out, 0, count);
        return out;
    }

    /**
     * count registers from register pos of a read that began at register start.
     */
    public static byte[] subBytes125(byte[] bytes, int pos, int start, int count) {
        return subBytes(bytes, (pos - start) * 2, 0, count * 2);
    }
}
