package com.welbedex.shinephone.server.bean.eventbus;

/**
 * A GroBoost's settings or name changed; name is the new name.
 */
public class BoostEditMsg {
    public String name;
}
