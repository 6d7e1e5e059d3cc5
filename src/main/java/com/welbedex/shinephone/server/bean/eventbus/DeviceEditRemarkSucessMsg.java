/*
 * The constructor takes only the new remark, which has no setter afterward. sn stays null unless
 * setSn is called after construction.
 */
package com.welbedex.shinephone.server.bean.eventbus;

/**
 * EventBus: a device's remark was edited.
 */
public class DeviceEditRemarkSucessMsg {
    private String sn;
    private String remark;

    public DeviceEditRemarkSucessMsg(String remark) {
        this.remark = remark;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRemark() {
        return remark;
    }
}
