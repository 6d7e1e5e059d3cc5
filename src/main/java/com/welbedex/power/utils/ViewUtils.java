package com.welbedex.power.utils;

import android.view.View;

/**
 * The app's view helpers (com.welbedex.shinephone.util.ViewUtils) and showing or hiding several
 * views at once.
 */
public class ViewUtils extends com.welbedex.shinephone.util.ViewUtils {

    /** visibility: View.GONE or View.INVISIBLE. */
    public static void hideView(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    public static void showView(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
