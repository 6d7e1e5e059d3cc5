package com.welbedex.power.view;

import android.content.Context;

/**
 * The power module's name of the app's LinearDivider.
 */
public class LinearDivider extends com.welbedex.shinephone.view.LinearDivider {
    public LinearDivider(Context context, int orientation, int size, int color) {
        super(context, orientation, size, color);
    }
}
