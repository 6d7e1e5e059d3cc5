package com.welbedex.shinephone.server.bean.max;

/**
 * What the local tool read from the inverter's registers.
 */
public class MaxDataBean {
    /** Holding register 3000: the device type code. */
    private int deviceTypeCode;

    public int getDeviceTypeCode() {
        return deviceTypeCode;
    }

    public void setDeviceTypeCode(int deviceTypeCode) {
        this.deviceTypeCode = deviceTypeCode;
    }
}
