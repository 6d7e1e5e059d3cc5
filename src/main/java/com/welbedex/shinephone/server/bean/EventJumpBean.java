/*
 * Bundles the device serial, device type, inverter type and a default JSON text that one screen
 * hands to the event list it opens.
 */
package com.welbedex.shinephone.server.bean;

/**
 * What the other-brand event list needs from the device screen that opens it.
 */
public class EventJumpBean {
    private String deviceSn;
    private String deviceType;
    private String invType;
    private String defaultJson;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getInvType() {
        return invType;
    }

    public void setInvType(String invType) {
        this.invType = invType;
    }

    /**
     * defaultJson has no setter, so unlike the other three fields it cannot be filled by a call
     * and stays null unless set by reflection.
     */
    public String getDefaultJson() {
        return defaultJson;
    }
}
