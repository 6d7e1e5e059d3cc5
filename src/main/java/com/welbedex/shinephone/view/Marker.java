package com.welbedex.shinephone.view;

import android.content.Context;
import android.graphics.Canvas;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * The app's chart marker base: a marker view from a layout, drawn beside the touched point with
 * getOffset, or with getOffsetRight when the point is in the chart's right half, so the marker
 * stays inside the chart.
 */
public class Marker extends MarkerView {
    public Marker(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    public MPPointF getOffsetRight() {
        return getOffset();
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        Chart chart = getChartView();
        MPPointF offset = chart != null && posX > chart.getWidth() / 2f ? getOffsetRight() : getOffset();
        int saved = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
