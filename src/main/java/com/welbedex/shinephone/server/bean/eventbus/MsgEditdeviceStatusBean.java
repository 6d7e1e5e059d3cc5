/*
 * Event payload naming a device by type and id, plus its new on/off state as an int. Every field
 * is plainly settable with no checks, and onOff reads 0 until set.
 */
package com.welbedex.shinephone.server.bean.eventbus;

/**
 * A device was switched on or off from its detail screen.
 */
public class MsgEditdeviceStatusBean {
    private String devType;
    private String devId;
    private int onOff;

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

    public int getOnOff() {
        return onOff;
    }

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }
}
