package com.welbedex.shinephone.server.activity.smarthome.shelly;

/**
 * A Shelly meter the user authorised (shellyDeviceList reply); isChecked is the list selection.
 */
public class ShellyDevice {
    public String deviceName;
    public String deviceSn;
    public transient boolean isChecked;
}
