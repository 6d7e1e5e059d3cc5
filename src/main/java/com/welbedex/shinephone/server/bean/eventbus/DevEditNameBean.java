/*
 * Pairs the renamed device's devId with its new name, both plain settable Strings that read null
 * until set and are never checked.
 */
package com.welbedex.shinephone.server.bean.eventbus;

/**
 * A device was renamed.
 */
public class DevEditNameBean {
    private String devId;
    private String name;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
