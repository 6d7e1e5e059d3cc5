// Stand-in for MPAndroidChart's Description (not served): a text in the chart's corner.
package com.github.mikephil.charting.components;

import android.graphics.Paint;
import android.graphics.PointF;

public class Description extends ComponentBase {
    private String text = "Description Label";
    private PointF position;
    private Paint.Align textAlign = Paint.Align.RIGHT;

    /** Puts the text at x, y (px) of the chart instead of its bottom-right corner. */
    public void setPosition(float x, float y) {
        position = new PointF(x, y);
    }

    public PointF getPosition() {
        return position;
    }

    public void setTextAlign(Paint.Align align) {
        textAlign = align;
    }

    public Paint.Align getTextAlign() {
        return textAlign;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
