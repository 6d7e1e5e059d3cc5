/*
 * Holds one associated inverter's status texts, type, model and serial, plus a lost flag kept as
 * text and read through isLost.
 */
package com.welbedex.shinephone.server.balcony.aura5000.bean;

public class Aura5000AssociatedInverterInfo {
    private String status;
    private String statusText;
    private String deviceStatus;
    /**
     * Kept as raw text, not a boolean; only isLost interprets it.
     */
    private String lost;
    private String deviceTypeName;
    private String deviceModel;
    private String deviceSn;

    /**
     * Case-insensitive match on "true": "TRUE" gives true, while null, "false" or any other text
     * gives false.
     */
    public boolean isLost() {
        return "true".equalsIgnoreCase(lost);
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }
}
