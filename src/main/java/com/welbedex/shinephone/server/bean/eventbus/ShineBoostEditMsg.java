package com.welbedex.shinephone.server.bean.eventbus;

/**
 * A GroBoost's loads changed: devices and linkages reload.
 */
public class ShineBoostEditMsg {
}
