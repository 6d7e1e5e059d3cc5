package com.welbedex.shinephone.server.bean.eventbus;

/**
 * A GroBoost load's settings changed; loadJson is the load as the server now holds it.
 */
public class BoostSwitchMode {
    private String loadJson;

    public String getLoadJson() {
        return loadJson;
    }

    public void setLoadJson(String loadJson) {
        this.loadJson = loadJson;
    }
}
