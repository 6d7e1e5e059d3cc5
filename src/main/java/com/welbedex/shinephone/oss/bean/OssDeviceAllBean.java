package com.welbedex.shinephone.oss.bean;

/**
 * A device of the OSS device lists; deviceTypeZone is the device family code the OSS setting
 * screens branch on (101 inverter, 102 MAX, 1000+ storage ...).
 */
public class OssDeviceAllBean {
    private int deviceTypeZone;

    public int getDeviceTypeZone() {
        return deviceTypeZone;
    }
}
