/*
 * Draws the gauge in onDraw from the view size alone: a grey tube and bulb, then a coloured fill
 * over the same shapes. The fill fraction is clamped to 0..1. setValueAndStartAnim moves value
 * over 600 ms, redrawing each frame.
 */
package com.welbedex.shinephone.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thermometer gauge: a rounded tube and bulb, filled from the bottom up to value / maxValue,
 * rising to a new value in an animation.
 */
public class ThermometerView extends View {
    private final Paint tubePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float maxValue = 100;
    private float value;

    public ThermometerView(Context context) {
        this(context, null);
    }

    public ThermometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tubePaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint.setColor(Color.parseColor("#FFC107"));
        setMinimumHeight((int) (120 * getResources().getDisplayMetrics().density));
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        // A zero or negative maximum falls back to 100, so onDraw never divides by zero.
        this.maxValue = maxValue > 0 ? maxValue : 100;
        invalidate();
    }

    public float getValue() {
        return value;
    }

    public void setValueAndStartAnim(float target) {
        // The animation starts from the current value, so the fill moves on from where it is.
        ValueAnimator animator = ValueAnimator.ofFloat(value, target);
        animator.setDuration(600);
        animator.addUpdateListener(a -> {
            value = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // Example: a 100 x 200 view gives bulb radius 25 and tube width 12.5, with the tube
        // running from y 0 to 175 and the bulb centred at y 175.
        float bulb = Math.min(w, h) / 4;
        float tube = bulb / 2;
        float cx = w / 2;
        float bottom = h - 2 * bulb;
        rect.set(cx - tube / 2, 0, cx + tube / 2, bottom + bulb);
        canvas.drawRoundRect(rect, tube / 2, tube / 2, tubePaint);
        canvas.drawCircle(cx, h - bulb, bulb, tubePaint);
        // Value 50 of 100 in that view puts the fill top at 150 - 75 = 75. Values past the maximum
        // raise it to 0, and values below zero leave it at 150.
        float level = bottom - bottom * Math.max(0, Math.min(1, value / maxValue));
        rect.set(cx - tube / 2, level, cx + tube / 2, bottom + bulb);
        canvas.drawRoundRect(rect, tube / 2, tube / 2, progressPaint);
        // The fill bulb is 80% of the grey one, leaving a grey ring.
        canvas.drawCircle(cx, h - bulb, bulb * 0.8f, progressPaint);
    }
}
