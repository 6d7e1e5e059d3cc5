package com.welbedex.shinephone.server.bean;

/**
 * Sticky event that opens the OSS warranty search, with the serial number to look up.
 */
public class WarrantyBean {
    private String deviceSn = "";

    public String getDeviceSn() {
        return deviceSn;
    }
}
