package com.welbedex.shinephone.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a screen, for a result when requestCode is above 0, and optionally closes the caller.
 */
public class ActivityUtils {

    public static void gotoActivity(Activity activity, Class<?> clazz, int requestCode, boolean finish) {
        startActivity(activity, new Intent(activity, clazz), requestCode, finish);
    }

    public static void startActivity(Activity activity, Intent intent, int requestCode, boolean finish) {
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        if (finish) activity.finish();
    }
}
