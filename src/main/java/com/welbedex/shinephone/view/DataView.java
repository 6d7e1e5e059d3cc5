/*
 * Stacks two plain TextViews vertically, the value first and the title under it. The setters only
 * forward text, or a bold typeface, to the matching label.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A value with its title above it.
 */
public class DataView extends LinearLayout {
    private final TextView tvData;
    private final TextView tvTitle;

    public DataView(Context context) {
        this(context, null);
    }

    public DataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvData = new TextView(context);
        tvTitle = new TextView(context);
        // The order of addView sets the layout: the value sits above the title.
        addView(tvData);
        addView(tvTitle);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setData(String data) {
        tvData.setText(data);
    }

    public void setDataBold() {
        tvData.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
