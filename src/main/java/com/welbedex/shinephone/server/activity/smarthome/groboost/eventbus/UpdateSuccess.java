package com.welbedex.shinephone.server.activity.smarthome.groboost.eventbus;

/**
 * A GroBoost firmware upgrade finished.
 */
public class UpdateSuccess {
}
