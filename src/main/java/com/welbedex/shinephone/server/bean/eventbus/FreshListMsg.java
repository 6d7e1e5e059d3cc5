package com.welbedex.shinephone.server.bean.eventbus;

/**
 * EventBus message: a charger setting changed (key names it); reload the charger list.
 */
public class FreshListMsg {
    private String key;

    public String getKey() {
        return key;
    }
}
