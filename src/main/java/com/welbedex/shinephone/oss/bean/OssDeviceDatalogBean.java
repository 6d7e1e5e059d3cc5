package com.welbedex.shinephone.oss.bean;

/**
 * A datalogger as the server's device search finds it: whether it is offline ("lost").
 */
public class OssDeviceDatalogBean {
    private boolean lost;

    public boolean isLost() {
        return lost;
    }
}
