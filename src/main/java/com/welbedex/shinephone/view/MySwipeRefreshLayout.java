package com.welbedex.shinephone.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull to refresh of a list (the power module's MySwipeRefreshLayout).
 */
public class MySwipeRefreshLayout extends com.welbedex.power.view.MySwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
