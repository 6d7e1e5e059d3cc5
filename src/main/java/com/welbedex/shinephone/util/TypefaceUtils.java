package com.welbedex.shinephone.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets a font from the app's assets on a TextView; without that asset the view keeps its font.
 */
public class TypefaceUtils {

    public static void updateTypeface(Context context, TextView textView, String assetPath) {
        try {
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), assetPath));
        } catch (RuntimeException e) {
            // font asset not present
        }
    }
}
