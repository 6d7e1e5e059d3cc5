package com.welbedex.shinephone.dataloger.datalogerType.shine4gx3;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.T;

/**
 * Turns the messages of the certificate calls (Shine4GX3CertApi) into the app's own texts.
 */
public final class Shine4GX3CertErrorMapper {
    private Shine4GX3CertErrorMapper() {
    }

    /** The string for a known message, else the fallback. */
    public static int mapMessage(Context context, String message, int fallbackResId) {
        if (TextUtils.isEmpty(message)) return fallbackResId;
        if (message.contains("file size exceeds limit")) return R.string.shine4g_x3_cert_upload_file_too_large;
        if (message.contains("unsupported certificate file format")
                || message.contains("certificate file not found")) return R.string.shine4g_x3_cert_upload_file_invalid;
        if (message.contains("offline")) return R.string.shine4g_x3_offline_setting_hint;
        return fallbackResId;
    }

    /** Toasts the mapped string, or the server's own text when nothing maps it. */
    public static void show(Context context, String message, int fallbackResId) {
        int resId = mapMessage(context, message, fallbackResId);
        if (resId == fallbackResId && !TextUtils.isEmpty(message)) {
            T.make(message, context);
        } else {
            T.make(resId, context);
        }
    }
}
