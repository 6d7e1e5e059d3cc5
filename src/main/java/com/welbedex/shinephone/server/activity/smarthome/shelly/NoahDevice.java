package com.welbedex.shinephone.server.activity.smarthome.shelly;

/**
 * A balcony battery of the user (deviceNoahList reply): deviceType 1000 Noah2000, 1003 Nexa2000;
 * isChecked is the list selection.
 */
public class NoahDevice {
    public String alias;
    public String deviceSn;
    public int deviceType;
    public transient boolean isChecked;
}
