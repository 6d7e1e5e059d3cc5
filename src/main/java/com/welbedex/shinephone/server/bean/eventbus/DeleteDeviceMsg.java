package com.welbedex.shinephone.server.bean.eventbus;

/**
 * A device was deleted from its detail screen; lists drop it by id.
 */
public class DeleteDeviceMsg {
    private String devType;
    private String devId;

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
