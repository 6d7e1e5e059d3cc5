/*
 * Draws up to three arcs on a square centred in the view, each starting at 135 degrees within a
 * 270-degree span: a gray track, the green charge share and, while charging is animated, a light
 * sweep starting where the charge arc ends. The animator repeats from 0 to 1 every 2 s and stores
 * the fraction in chargeSweep, which onDraw reads. Stopping it, or detaching the view from the
 * window, cancels it and clears the sweep.
 */
package com.welbedex.power.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The battery dial of a device page: an arc filled to the charge (0-100 %), green; while charging
 * a lighter arc sweeps from the charge up to full, again and again.
 */
public class DialProgress extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint chargePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private float chargeSweep;
    private ValueAnimator animator;

    public DialProgress(Context context) {
        this(context, null);
    }

    public DialProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 10 dp stroke for all three paints; the round caps extend each arc end by half the
        // stroke.
        float stroke = 10 * getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{trackPaint, progressPaint, chargePaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        trackPaint.setColor(Color.parseColor("#E9E9EB"));
        progressPaint.setColor(Color.parseColor("#73C832"));
        chargePaint.setColor(Color.parseColor("#B9E398"));
        setMinimumHeight((int) (160 * getResources().getDisplayMetrics().density));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to 0..100 so the charge arc never runs past the 270-degree track; e.g. 130
        // becomes 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** The charge while charging; the sweep (if running) starts from it. */
    public void setChargingProgress(int progress) {
        setProgress(progress);
    }

    public void setChargingAnimator() {
        // Any earlier animator is cancelled first, so repeated calls never leave two running.
        stopChargingAnimator();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            chargeSweep = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopChargingAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Reset to 0 so that onDraw skips the sweep arc.
        chargeSweep = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animation when the view leaves the window, so it no longer invalidates
        // a detached view.
        stopChargingAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the thick, round-capped arc inside the bounds; e.g.
        // 300x200 px with a 30 px stroke gives a 140 px square spanning x 80-220 and y 30-170.
        float inset = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        canvas.drawArc(oval, 135, 270, false, trackPaint);
        // The charge's share of 270 degrees; e.g. 40 % gives 108 degrees, ending at 243.
        float done = 270f * progress / 100f;
        if (chargeSweep > 0) {
            // The sweep covers the rest of the track, scaled by the animated fraction; at 40 % and
            // fraction 0.5 it runs (270 - 108) * 0.5 = 81 degrees from 243.
            canvas.drawArc(oval, 135 + done, (270 - done) * chargeSweep, false, chargePaint);
        }
        // Drawn last so the green charge arc lies on top of the sweep's round cap.
        canvas.drawArc(oval, 135, done, false, progressPaint);
    }
}
