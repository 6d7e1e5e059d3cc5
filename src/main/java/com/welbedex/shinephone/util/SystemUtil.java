package com.welbedex.shinephone.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import com.welbedex.common.utils.MD5andKL;

/**
 * Facts about the phone sent along with logins and requests.
 */
public class SystemUtil {

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The phone's Android id, which identifies this install to the server. */
    @SuppressLint("HardwareIds")
    public static String getSerialNumber(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getDefaultUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "Android" : agent;
    }

    /** The request time in ms, as a string. */
    public static String validateTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** The login's "ipvcpc" value: a digest of the account name. */
    public static String getSpecial(String userName) {
        return MD5andKL.encryptPassword(userName == null ? "" : userName);
    }
}
