package com.welbedex.shinephone.eventbus;

/**
 * A TLX-H US charge period setting was saved: position is the period (all year, season 1-4,
 * special day 1-2) to show again.
 */
public class UsChargeConfigMsg {
    private final int position;

    public UsChargeConfigMsg(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
