package com.welbedex.shinephone.view;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * A GridDivider of a colour resource with the same gap both ways.
 */
public class DividerGridItemDecoration extends GridDivider {
    public DividerGridItemDecoration(Context context, int colorRes, int size) {
        super(ContextCompat.getColor(context, colorRes), size, size);
    }
}
