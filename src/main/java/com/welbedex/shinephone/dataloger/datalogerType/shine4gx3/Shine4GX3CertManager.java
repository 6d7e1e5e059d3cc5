/*
 * Stores a per-serial "certificate generated" boolean in app-private SharedPreferences, under a
 * fixed key prefix followed by the serial. A null context or an empty serial reads as false and
 * writes nothing. Both methods use the application context, so the calling activity is not held.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gx3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 按采集器序列号保存 X3 证书生成状态。
 */
public final class Shine4GX3CertManager {

    private static final String PREF_NAME = "shine4gx3_cert";
    private static final String KEY_GENERATED_PREFIX = "cert_generated_";

    private Shine4GX3CertManager() {
    }

    public static boolean isCertGenerated(Context context, String datalogSn) {
        if (context == null || TextUtils.isEmpty(datalogSn)) {
            return false;
        }
        return getPrefs(context).getBoolean(KEY_GENERATED_PREFIX + datalogSn, false);
    }

    public static void setCertGenerated(Context context, String datalogSn, boolean generated) {
        if (context == null || TextUtils.isEmpty(datalogSn)) {
            return;
        }
        // apply() writes asynchronously, so a read right afterwards in this process still returns
        // the new value from memory.
        getPrefs(context).edit()
                .putBoolean(KEY_GENERATED_PREFIX + datalogSn, generated)
                .apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
