package com.welbedex.shinephone.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.Arrays;
import java.util.Locale;

/**
 * The language the user picked (preference "Languge", a tag of LanguageUtils.TAGS); without a
 * pick the phone's language applies.
 */
public class LanUtils {
    public static final String KEY = "Languge";

    /** The context in the picked language; activities wrap their base context with it. */
    public static Context getNewLocalContext(Context context) {
        String tag = SharedPreferencesUnit.getInstance(context).get(KEY);
        if (!Arrays.asList(LanguageUtils.TAGS).contains(tag)) return context;
        Locale locale = Locale.forLanguageTag(tag);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /**
     * Stores the pick and shows it: the login screen is redrawn, from inside the app it starts
     * again from its launcher (which logs in again).
     */
    public static void switchLanguage(String tag, Activity activity, String action) {
        SharedPreferencesUnit.getInstance(activity).put(KEY, tag);
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if ("login".equals(action) || launch == null) {
            activity.recreate();
            return;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(launch);
    }
}
