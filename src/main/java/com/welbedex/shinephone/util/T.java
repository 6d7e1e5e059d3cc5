/*
 * Both toast() overloads go through make() with the application context, so they work where no
 * screen is at hand. make() drops the call when the context or the text is null.
 */
package com.welbedex.shinephone.util;

import android.content.Context;
import android.widget.Toast;

import com.welbedex.shinephone.ShineApplication;

/**
 * Short toasts: make() with the caller's context, toast() with the application's.
 */
public class T {

    public static void make(String text, Context context) {
        if (context == null || text == null) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The resource id is resolved first, and the string form then repeats the null checks.
     */
    public static void make(int resId, Context context) {
        if (context == null) return;
        make(context.getString(resId), context);
    }

    public static void toast(String text) {
        make(text, ShineApplication.context);
    }

    public static void toast(int resId) {
        make(resId, ShineApplication.context);
    }
}
