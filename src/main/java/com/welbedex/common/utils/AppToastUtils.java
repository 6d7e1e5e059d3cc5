/*
 * Shows short toasts through the application context, so no activity is needed; null text is
 * ignored.
 */
package com.welbedex.common.utils;

import android.widget.Toast;

import com.welbedex.common.base.BaseApplication;

/**
 * Short toasts with the application context.
 */
public class AppToastUtils {

    public static void toast(String text) {
        if (text == null) return;
        Toast.makeText(BaseApplication.getBaseApplication(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves the resource to text first, then shows it as any other string.
     */
    public static void toast(int resId) {
        toast(BaseApplication.getBaseApplication().getString(resId));
    }
}
