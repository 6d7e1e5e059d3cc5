package com.welbedex.shinephone.util;

import android.graphics.Bitmap;

/**
 * A quick blur: the bitmap is shrunk by the radius and scaled back up with filtering.
 */
public class FastBlurUtil {

    public static Bitmap toBlur(Bitmap src, int radius) {
        if (src == null || radius <= 1) return src;
        int w = Math.max(1, src.getWidth() / radius), h = Math.max(1, src.getHeight() / radius);
        Bitmap small = Bitmap.createScaledBitmap(src, w, h, true);
        return Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true);
    }
}
