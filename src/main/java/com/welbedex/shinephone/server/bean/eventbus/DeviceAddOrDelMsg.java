/*
 * Carries a device's type and id with an int action code. The Strings read null and the code reads
 * 0 until set.
 */
package com.welbedex.shinephone.server.bean.eventbus;

/**
 * A smart-home device was added (type 0) or deleted (type 1).
 */
public class DeviceAddOrDelMsg {
    /**
     * type defaults to 0, so a message whose type is never set reads as the add case.
     */
    private int type;
    private String devType;
    private String devId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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
