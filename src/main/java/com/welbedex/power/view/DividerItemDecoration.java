package com.welbedex.power.view;

import android.content.Context;

/**
 * The power module's name of the app's DividerItemDecoration.
 */
public class DividerItemDecoration extends com.welbedex.shinephone.view.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation, boolean showLast, int colorRes, int size) {
        super(context, orientation, showLast, colorRes, size);
    }
}
