package com.welbedex.shinephone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A layout holding its children in a rounded card. */
public class RoundRectLayout extends FrameLayout {
    public RoundRectLayout(Context context) {
        super(context);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
