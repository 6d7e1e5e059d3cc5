/*
 * Resolves the colour resource to a colour, hands it with the thickness to LinearDivider, and then
 * sets whether the last item also gets a line.
 */
package com.welbedex.shinephone.view;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * A LinearDivider of a colour resource.
 */
public class DividerItemDecoration extends LinearDivider {
    public DividerItemDecoration(Context context, int orientation, boolean showLast, int colorRes, int size) {
        super(context, orientation, size, ContextCompat.getColor(context, colorRes));
        this.showLast = showLast;
    }
}
