// Stand-in for android-percent-support (com.zhy.android.percent.support): the layout root of a screen,
// laid out as a LinearLayout (no child of it asks for percentage sizes).
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {
    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
