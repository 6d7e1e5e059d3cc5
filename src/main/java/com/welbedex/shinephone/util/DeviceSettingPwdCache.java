package com.welbedex.shinephone.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Remembers when the user last gave the device settings password, so the settings screens do not
 * ask again within ten minutes.
 */
public class DeviceSettingPwdCache {
    private static final String KEY = "device_setting_pwd_time";
    private static final long VALID_MS = 10 * 60 * 1000L;

    public static void saveVerifiedTime(Context context) {
        SharedPreferencesUnit.getInstance(context).put(KEY, String.valueOf(System.currentTimeMillis()));
    }

    public static boolean isVerifiedRecently(Context context) {
        String time = SharedPreferencesUnit.getInstance(context).get(KEY);
        if (TextUtils.isEmpty(time)) return false;
        long passed = System.currentTimeMillis() - Long.parseLong(time);
        return passed >= 0 && passed < VALID_MS;
    }
}
