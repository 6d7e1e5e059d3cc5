package com.welbedex.shinephone.server.bean.eventbus;

/**
 * EventBus message: a charge command was sent; poll the gun every period seconds for a while.
 */
public class ChargeStartFreshMsg {
    private int period;

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
