/*
 * Builds a horizontal row on a grey background with 8 dp padding. The title takes the spare width,
 * pushing the value to the right end. The title is read once from the layout attribute, and the
 * value is set from code.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welbedex.shinephone.R;

/**
 * A row with a title (the item_view_title attribute) on the left and a value on the right.
 */
public class TitleValueView extends LinearLayout {
    private final TextView tvTitle;
    private final TextView tvValue;

    public TitleValueView(Context context) {
        this(context, null);
    }

    public TitleValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.gray_background);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        tvTitle = new TextView(context);
        tvValue = new TextView(context);
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvValue, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A missing item_view_title attribute leaves the title empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleValueView);
        tvTitle.setText(ta.getString(R.styleable.TitleValueView_item_view_title));
        ta.recycle();
    }

    public void setValue(String value) {
        tvValue.setText(value);
    }

    /** Colours both texts with the colour resource. */
    public void setTextColor(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        tvTitle.setTextColor(color);
        tvValue.setTextColor(color);
    }

    /**
     * Clears the grey background set in the constructor; the padding stays.
     */
    public void removeBackground() {
        setBackground(null);
    }
}
