package com.welbedex.shinephone.server.bean;

/**
 * Display resources of a device status: the code, its text, its colours (resource ids) and a hex colour.
 */
public class DeviceStatus {

    public int status;
    public int statusText;
    public int statusColorRes;
    public int batColorRes;
    public String colors;

    public DeviceStatus() {
    }

    public DeviceStatus(int statusText, int statusColorRes) {
        this.statusText = statusText;
        this.statusColorRes = statusColorRes;
    }
}
