/*
 * Draws a round-capped grey arc starting at 135° and sweeping 270°, then a coloured arc on the
 * same circle sweeping the share of the range that value covers, and centres the value as an
 * integer with its unit. setRange and setValue only store their inputs and invalidate, so all
 * drawing happens in onDraw.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270° dial: a grey track with the part from minValue to value filled, and the value and its
 * unit in the middle.
 */
public class DialProgress extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The range defaults to 0..100.
     */
    private float minValue, maxValue = 100, value;
    private String unit = "";

    public DialProgress(Context context) {
        this(context, null);
    }

    public DialProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{track, fill}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(10 * density);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        track.setColor(Color.parseColor("#E0E0E0"));
        fill.setColor(Color.parseColor("#378FFA"));
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(36 * density);
        setMinimumHeight((int) (180 * density));
    }

    public void setRange(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value, String unit) {
        this.value = value;
        this.unit = unit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = track.getStrokeWidth();
        // The square is inset by one stroke width on each side, so the thick round-capped line
        // isn't cut off at the view's edge.
        float size = Math.min(getWidth(), getHeight()) - 2 * stroke;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        rect.set(left, top, left + size, top + size);
        canvas.drawArc(rect, 135, 270, false, track);
        // Clamped to 0..1: with range 0..100, a value of 150 fills the whole arc, -5 fills none,
        // and 25 sweeps 67.5°.
        float part = Math.max(0, Math.min(1, (value - minValue) / (maxValue - minValue)));
        canvas.drawArc(rect, 135, 270 * part, false, fill);
        // Moving the baseline by half of ascent plus descent centres the glyphs vertically. The
        // int cast drops any fraction, so 36.9 shows as 36.
        canvas.drawText((int) value + unit, rect.centerX(), rect.centerY() - (text.ascent() + text.descent()) / 2, text);
    }
}
