package com.welbedex.shinephone.server.bean.eventbus;

/**
 * A power task of a linked load was edited; loadJson is the load with its tasks.
 */
public class BoostAddTaskMsg {
    private String loadJson;

    public String getLoadJson() {
        return loadJson;
    }

    public void setLoadJson(String loadJson) {
        this.loadJson = loadJson;
    }
}
