package com.welbedex.power.utils;

import android.os.SystemClock;

/**
 * Lets a view's tap through once a second: true for a repeat of the same view within that time.
 */
public class AntiShake {
    private static final long INTERVAL = 1000;
    private static int lastId;
    private static long lastTime = -INTERVAL;

    public static boolean check(int viewId) {
        long now = SystemClock.elapsedRealtime();
        if (viewId == lastId && now - lastTime < INTERVAL) {
            return true;
        }
        lastId = viewId;
        lastTime = now;
        return false;
    }
}
