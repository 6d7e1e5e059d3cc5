package com.welbedex.shinephone.server.service.bean;

/**
 * How many of the user's devices there are in each warranty tab: all, not expired, expired.
 */
public class WarrantyDeviceListTypeNum {
    private int allNum;
    private int notOutOfDateNum;
    private int outOfDateNum;

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getNotOutOfDateNum() {
        return notOutOfDateNum;
    }

    public void setNotOutOfDateNum(int notOutOfDateNum) {
        this.notOutOfDateNum = notOutOfDateNum;
    }

    public int getOutOfDateNum() {
        return outOfDateNum;
    }

    public void setOutOfDateNum(int outOfDateNum) {
        this.outOfDateNum = outOfDateNum;
    }
}
