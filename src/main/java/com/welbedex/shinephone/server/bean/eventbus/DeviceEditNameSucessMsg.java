/*
 * The constructor takes only the new name, which has no setter. sn stays null unless setSn is
 * called after construction.
 */
package com.welbedex.shinephone.server.bean.eventbus;

/**
 * EventBus: a device was renamed.
 */
public class DeviceEditNameSucessMsg {
    private String sn;
    private String name;

    public DeviceEditNameSucessMsg(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }
}
