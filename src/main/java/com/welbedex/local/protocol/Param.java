/*
 * Pairs a parameter number with its raw value bytes; the String factory encodes UTF-8, and a null
 * value from either factory becomes an empty array, so getValue is never null.
 */
package com.welbedex.local.protocol;

import com.welbedex.local.util.ByteUtils;

import java.nio.charset.StandardCharsets;

/**
 * One datalogger parameter: its number and its value as bytes (text parameters are UTF-8).
 */
public class Param {
    private final int paramNo;
    private final byte[] value;

    private Param(int paramNo, byte[] value) {
        this.paramNo = paramNo;
        this.value = value == null ? new byte[0] : value;
    }

    public static Param newInstance(int paramNo, String value) {
        return new Param(paramNo, value == null ? null : value.getBytes(StandardCharsets.UTF_8));
    }

    public static Param newInstance(int paramNo, byte[] value) {
        return new Param(paramNo, value);
    }

    public int getParamNo() {
        return paramNo;
    }

    /**
     * Returns the stored array itself, not a copy, so changing it changes this Param and any frame
     * built later from it.
     */
    public byte[] getValue() {
        return value;
    }

    public String readParamValueText() {
        return ByteUtils.bytesToString(value);
    }

    @Override
    public String toString() {
        return "Param{" + paramNo + "=" + readParamValueText() + "}";
    }
}
