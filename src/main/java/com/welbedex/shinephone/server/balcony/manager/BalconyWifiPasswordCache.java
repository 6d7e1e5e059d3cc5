/*
 * Stores and reads Wi-Fi passwords in shared preferences, one entry per network name under a fixed
 * key prefix.
 */
package com.welbedex.shinephone.server.balcony.manager;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.util.SharedPreferencesUnit;

public final class BalconyWifiPasswordCache {
    private static final String KEY_PREFIX = "balcony_wifi_pwd_";

    private BalconyWifiPasswordCache() {
    }

    public static void savePassword(Context context, String wifiName, String wifiPassword) {
        // A null context or an empty name or password saves nothing, so an existing entry is never
        // overwritten with an empty password.
        if (context == null || TextUtils.isEmpty(wifiName) || TextUtils.isEmpty(wifiPassword)) {
            return;
        }
        SharedPreferencesUnit unit = SharedPreferencesUnit.getInstance(context.getApplicationContext());
        // Only the name is trimmed, so " Home " and "Home" share one entry, while the password is
        // stored as given.
        unit.put(KEY_PREFIX + wifiName.trim(), wifiPassword);
    }

    public static String getPassword(Context context, String wifiName) {
        if (context == null || TextUtils.isEmpty(wifiName)) {
            // Returns an empty string, not null, both for bad input and for a name with no saved
            // entry.
            return "";
        }
        SharedPreferencesUnit unit = SharedPreferencesUnit.getInstance(context.getApplicationContext());
        return unit.get(KEY_PREFIX + wifiName.trim(), "");
    }
}
