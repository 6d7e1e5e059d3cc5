/*
 * Event payload holding only the deleted GroBoost's devId, which reads null until setDevId is
 * called.
 */
package com.welbedex.shinephone.server.bean.eventbus;

/**
 * A GroBoost was deleted.
 */
public class DeleteBoostMsg {
    private String devId;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
