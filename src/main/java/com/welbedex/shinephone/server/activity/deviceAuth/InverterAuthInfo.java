package com.welbedex.shinephone.server.activity.deviceAuth;

/**
 * A third-party authorization code of an inverter (getInverterAuthCodes); an empty one stands for "no codes yet".
 */
public class InverterAuthInfo {
    private String deviceSn;
    private String deviceModel;
    private String authCode;
    private String expireTime;
    private boolean empty;

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
