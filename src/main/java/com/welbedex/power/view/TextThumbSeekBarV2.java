package com.welbedex.power.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.welbedex.power.R;

/**
 * The seek bar of the newer setting dialogs: its value is addValue + progress * stepValue (the
 * layout gives the step, e.g. 100 W per step), written above the thumb with a label while the user
 * drags it.
 */
public class TextThumbSeekBarV2 extends TextThumbSeekBar {
    private final int stepValue;
    private int addValue;
    private String tips = "";
    private boolean drawTips;

    public TextThumbSeekBarV2(Context context) {
        this(context, null);
    }

    public TextThumbSeekBarV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextThumbSeekBarV2);
        stepValue = array.getInt(R.styleable.TextThumbSeekBarV2_stepValue, 1);
        array.recycle();
    }

    public void setAddValue(int addValue) {
        this.addValue = addValue;
        invalidate();
    }

    public int getProgressText() {
        return addValue + getProgress() * stepValue;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setDrawTips(boolean drawTips) {
        this.drawTips = drawTips;
        invalidate();
    }

    @Override
    protected String thumbText() {
        return (tips.isEmpty() ? "" : tips + " ") + getProgressText();
    }

    @Override
    protected boolean drawsText() {
        return drawTips;
    }
}
