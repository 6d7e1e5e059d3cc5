/*
 * Carries one switchable device's serial, alias, device type, inverter type and list position as
 * plain get/set pairs, with no checks on any value.
 */
package com.welbedex.shinephone.server.bean.v2;

/**
 * A device the energy chart can switch to (serial, alias, type, position in the device list).
 */
public class StorageChangeBean {
    private String sn;
    private String alias;
    private String devType;
    private String invType;
    /**
     * prePos is an index into the device list. It defaults to 0 when never set, which is the same
     * value as the first position.
     */
    private int prePos;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getInvType() {
        return invType;
    }

    public void setInvType(String invType) {
        this.invType = invType;
    }

    public int getPrePos() {
        return prePos;
    }

    public void setPrePos(int prePos) {
        this.prePos = prePos;
    }
}
