package com.welbedex.common.utils;

import android.os.SystemClock;

/**
 * Filters repeated taps.
 */
public class ButtonClickUtils {
    private static final long MIN_INTERVAL = 500;
    /**
     * Set so that the first tap is never a repeat, however soon after boot it comes.
     */
    private static long lastClickTime = -MIN_INTERVAL;

    /**
     * True when this tap follows the last accepted one within half a second.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
