package com.welbedex.shinephone.server.bean;

/**
 * One parameter row of a device: its title, the reply field that gives it (key) and its value.
 */
public class DeviceParamBean {
    public String title;
    public String key;
    public String value;

    public DeviceParamBean(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public DeviceParamBean(String title, String key, String value) {
        this.title = title;
        this.key = key;
        this.value = value;
    }
}
