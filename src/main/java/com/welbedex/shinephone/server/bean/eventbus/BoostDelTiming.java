package com.welbedex.shinephone.server.bean.eventbus;

/**
 * Delete the timing at position of the smart-mode list.
 */
public class BoostDelTiming {
    private int position;

    public int getPosition() {
        return position;
    }
}
