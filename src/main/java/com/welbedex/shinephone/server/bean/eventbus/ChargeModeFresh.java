package com.welbedex.shinephone.server.bean.eventbus;

/**
 * EventBus message: ChargeModeFresh.
 */
public class ChargeModeFresh {
}
