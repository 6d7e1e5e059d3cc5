/*
 * Read-only holder for a device serial number and type, filled by Gson in queryDeviceSnList.
 */
package com.welbedex.shinephone.server.multiMonitor;

public class PvDeviceBean {
    private String deviceSn;
    private String deviceType;
    
    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
