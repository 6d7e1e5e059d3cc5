/*
 * Reads and writes go to one private preferences file, opened through the application context so
 * that the wrapper never holds on to a screen. getInstance builds a new wrapper on every call.
 * Each put uses apply(), which updates the values in memory at once and writes the file in the
 * background.
 */
package com.welbedex.shinephone.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings. get() answers "0" for a key never written, getDefNull() null,
 * getInt() 0, getBoolean() false and getBooleanDefault() true.
 */
public class SharedPreferencesUnit {
    /**
     * Every wrapper uses this one file name, so changing it leaves the values already stored under
     * the old name unread.
     */
    private static final String SP_NAME = "shine_prefs";
    private final SharedPreferences prefs;

    private SharedPreferencesUnit(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUnit getInstance(Context context) {
        return new SharedPreferencesUnit(context);
    }

    public void put(String key, String value) {
        // apply() reports no result; a later get in the same process already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public String get(String key) {
        return prefs.getString(key, "0");
    }

    public String get(String key, String def) {
        return prefs.getString(key, def);
    }

    public String getDefNull(String key) {
        return prefs.getString(key, null);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * The typed getters throw ClassCastException when the key holds another type, e.g. getInt on a
     * key written with put.
     */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBooleanDefault(String key) {
        return prefs.getBoolean(key, true);
    }
}
