/*
 * Sends debug and info messages to Logcat, all under one fixed tag.
 */
package com.welbedex.common.utils.log;

import android.util.Log;

/**
 * Debug log lines under one tag.
 */
public class LogUtil {
    private static final String TAG = "welbedex";

    public static void d(String msg) {
        // String.valueOf logs a null message as the text null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
