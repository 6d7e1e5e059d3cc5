/*
 * deviceId is set only in the constructor and has no setter, so receivers get the id passed when
 * posting.
 */
package com.welbedex.shinephone.server.bean.eventbus;

/**
 * EventBus: a device was deleted.
 */
public class DeleteDiviceMsg {
    private String deviceId;

    public DeleteDiviceMsg(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
