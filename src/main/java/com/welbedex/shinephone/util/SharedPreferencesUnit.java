package com.welbedex.shinephone.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings. get() answers "0" for a key never written, getDefNull() null,
 * getInt() 0, getBoolean() false and getBooleanDefault() true.
 */
public class SharedPreferencesUnit {
    private static final String SP_NAME = "shine_prefs";
    private final SharedPreferences sp;

    private SharedPreferencesUnit(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUnit getInstance(Context context) {
        return new SharedPreferencesUnit(context);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String get(String key) {
        return sp.getString(key, "0");
    }

    public String get(String key, String def) {
        return sp.getString(key, def);
    }

    public String getDefNull(String key) {
        return sp.getString(key, null);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBooleanDefault(String key) {
        return sp.getBoolean(key, true);
    }
}
