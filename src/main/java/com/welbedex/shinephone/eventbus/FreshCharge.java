package com.welbedex.shinephone.eventbus;

/**
 * EventBus message: FreshCharge.
 */
public class FreshCharge {
}
