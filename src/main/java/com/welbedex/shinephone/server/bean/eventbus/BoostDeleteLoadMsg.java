/*
 * Carries only the deleted load's devId, which reads null until setDevId is called.
 */
package com.welbedex.shinephone.server.bean.eventbus;

/**
 * A GroBoost load was deleted.
 */
public class BoostDeleteLoadMsg {
    private String devId;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
