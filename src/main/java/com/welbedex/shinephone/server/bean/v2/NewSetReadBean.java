/*
 * Describes one read: the device by serial number and type string, the parameter by id, and an
 * optional register span from startAddr to endAddr. Both addresses start at -1, so a request with
 * neither one set carries no register range.
 */
package com.welbedex.shinephone.server.bean.v2;

/**
 * Request to read one parameter's register(s) from a device.
 */
public class NewSetReadBean {
    private String serialNum;
    private String paramId;
    private String devictTypeStr;
    private int startAddr = -1;
    private int endAddr = -1;

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getParamId() {
        return paramId;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public String getDevictTypeStr() {
        return devictTypeStr;
    }

    public void setDevictTypeStr(String devictTypeStr) {
        this.devictTypeStr = devictTypeStr;
    }

    public int getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(int startAddr) {
        // Nothing checks startAddr against endAddr, and setting one leaves the other at -1.
        this.startAddr = startAddr;
    }

    public int getEndAddr() {
        return endAddr;
    }

    public void setEndAddr(int endAddr) {
        this.endAddr = endAddr;
    }
}
