/*
 * Keeps a per-device flag in shared preferences that records whether the work-mode guide was
 * finished, keyed by a fixed prefix plus the device serial. Every method does nothing, or reports
 * false, when the context is null or the serial is empty. resetGuideIfModelSelectUnset clears the
 * flag only when the model selection is 0, so the guide is treated as unfinished again for that
 * device.
 */
package com.welbedex.shinephone.server.balcony.aura5000;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.util.SharedPreferencesUnit;

public final class Aura5000WorkModeGuideStorage {

    private Aura5000WorkModeGuideStorage() {
    }

    private static final String WORK_MODE_GUIDE_COMPLETED_PREFIX = "aura5000_work_mode_guide_completed_";

    public static boolean isGuideCompleted(Context context, String deviceSn) {
        if (context == null || TextUtils.isEmpty(deviceSn)) {
            return false;
        }
        return SharedPreferencesUnit.getInstance(context).getBoolean(WORK_MODE_GUIDE_COMPLETED_PREFIX + deviceSn);
    }

    public static void markGuideCompleted(Context context, String deviceSn) {
        if (context == null || TextUtils.isEmpty(deviceSn)) {
            return;
        }
        SharedPreferencesUnit.getInstance(context).putBoolean(WORK_MODE_GUIDE_COMPLETED_PREFIX + deviceSn, true);
    }

    public static void clearGuideCompleted(Context context, String deviceSn) {
        if (context == null || TextUtils.isEmpty(deviceSn)) {
            return;
        }
        SharedPreferencesUnit.getInstance(context).putBoolean(WORK_MODE_GUIDE_COMPLETED_PREFIX + deviceSn, false);
    }

    public static void resetGuideIfModelSelectUnset(Context context, String deviceSn, int modelSelect) {
        if (context == null || TextUtils.isEmpty(deviceSn)) {
            return;
        }
        if (modelSelect == 0) {
            clearGuideCompleted(context, deviceSn);
        }
    }
}
