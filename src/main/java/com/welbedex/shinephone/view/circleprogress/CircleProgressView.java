/*
 * Shows an endless waiting spinner: one animator turns an angle from 0 to 360 every 1200 ms, and
 * each frame only asks for a redraw. onDraw reads the current angle and draws a full rim, a
 * 60-degree bar starting at that angle and a centred "...". The animation runs only while the view
 * is attached to a window.
 */
package com.welbedex.shinephone.view.circleprogress;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress that spins while waiting: a rim and a bar turning over it, with a "..." in
 * the middle.
 */
public class CircleProgressView extends View {
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The only source of the bar's angle; its default interpolator can be replaced by
     * setValueInterpolator.
     */
    private final ValueAnimator spin = ValueAnimator.ofFloat(0, 360);

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{rimPaint, barPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6 * density);
        }
        rimPaint.setColor(Color.LTGRAY);
        barPaint.setColor(Color.BLUE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * density);
        setMinimumHeight((int) (100 * density));
        spin.setDuration(1200);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.addUpdateListener(a -> invalidate());
    }

    public void setValueInterpolator(TimeInterpolator interpolator) {
        spin.setInterpolator(interpolator);
    }

    /**
     * This and setSpinBarColor set the same paint, as do setTextColor and setUnitColor for the
     * text. None of them calls invalidate; the new colour shows on the next spin frame.
     */
    public void setBarColor(int color) {
        barPaint.setColor(color);
    }

    public void setSpinBarColor(int color) {
        barPaint.setColor(color);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setUnitColor(int color) {
        textPaint.setColor(color);
    }

    public void setRimColor(int color) {
        rimPaint.setColor(color);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        spin.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before detaching stops the repeating animator from invalidating a view that
        // is off screen.
        spin.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = rimPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Example: a 200 x 100 view at density 2 has stroke 12 and size 100, giving an arc box
        // from (62, 12) to (138, 88), centred in the view.
        float left = (getWidth() - size) / 2 + stroke, top = (getHeight() - size) / 2 + stroke;
        rect.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        canvas.drawArc(rect, 0, 360, false, rimPaint);
        canvas.drawArc(rect, (Float) spin.getAnimatedValue(), 60, false, barPaint);
        canvas.drawText("...", rect.centerX(), rect.centerY(), textPaint);
    }
}
