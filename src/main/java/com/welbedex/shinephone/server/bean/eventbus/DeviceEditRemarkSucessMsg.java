package com.welbedex.shinephone.server.bean.eventbus;

/**
 * EventBus: a device's remark was edited.
 */
public class DeviceEditRemarkSucessMsg {
    private String remark;

    public DeviceEditRemarkSucessMsg(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
