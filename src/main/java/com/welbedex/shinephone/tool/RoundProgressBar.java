/*
 * Draws a grey full ring, then a coloured arc over it starting at the top whose sweep is progress
 * percent of a circle, and the value as text in the centre. The setters store a value and redraw,
 * and setProgressAnim steps the value up through setProgress.
 */
package com.welbedex.shinephone.tool;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with a percentage (0-100), with the number in the
 * middle.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progressColor = Color.parseColor("#35C961");
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCricleProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to 0..100: 150 becomes 100, and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** Moves the ring from 0 to the new value. */
    public void setProgressAnim(int progress) {
        // Always starts from 0, not from the current value; each frame goes through setProgress,
        // so it is clamped too.
        ValueAnimator animator = ValueAnimator.ofInt(0, progress);
        animator.setDuration(1000);
        animator.addUpdateListener(a -> setProgress((int) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        // The stroke straddles the oval's outline, so the oval is shrunk by one stroke width to
        // keep it inside the view. Example: 200x200 gives stroke 20, size 180 and an oval from 10
        // to 190, with the stroke reaching 0 and 200.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(progressColor);
        // -90 degrees is the top; progress 25 sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size is a quarter of the ring; the baseline drops by size/12 (15 pixels for size
        // 180) so the digits sit near the vertical centre.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f + size / 12, paint);
    }
}
