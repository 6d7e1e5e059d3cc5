package com.welbedex.shinephone.server.bean.eventbus;

/**
 * A GroBoost load was switched.
 */
public class GroBoostSetSuccessMsg {
}
