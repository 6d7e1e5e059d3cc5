/*
 * Plain data holder for one GroPlug entry. Each of its seven private fields has a getter and a
 * setter with no checks, so any value, null strings included, is stored exactly as given.
 */
package com.welbedex.shinephone.server.activity.smarthome.noah;

/**
 * A GroPlug smart plug of the device list.
 */
public class GroplugBean {
    private String deviceSn;
    private String nickName;
    /**
     * online and status are ints, so an unset value reads as 0; this class attaches no meaning to
     * either code.
     */
    private int online;
    private int status;
    private String userId;
    private String plantId;
    private String plantName;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }
}
