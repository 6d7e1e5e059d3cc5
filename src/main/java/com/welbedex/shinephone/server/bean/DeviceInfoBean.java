package com.welbedex.shinephone.server.bean;

/**
 * One row of a device's data: a title and its value (with the key the value is read under from a
 * reply, and its unit).
 */
public class DeviceInfoBean {
    public String key;
    public String title;
    public String value;
    public String unit;

    public DeviceInfoBean() {
    }

    public DeviceInfoBean(String key, String title, String value, String unit) {
        this.key = key;
        this.title = title;
        this.value = value;
        this.unit = unit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
