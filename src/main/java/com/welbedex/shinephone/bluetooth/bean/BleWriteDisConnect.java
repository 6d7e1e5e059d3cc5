package com.welbedex.shinephone.bluetooth.bean;

/**
 * The Bluetooth link dropped while writing the request with this tag.
 */
public class BleWriteDisConnect {
    private final String tag;

    public BleWriteDisConnect(String tag, byte[] data) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
