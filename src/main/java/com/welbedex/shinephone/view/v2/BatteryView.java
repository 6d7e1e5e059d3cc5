/*
 * Draws in onDraw from the view size: a grey outline, a terminal on the right taking a tenth of
 * the width, and a fill whose width follows progress. One paint is reused, so each shape sets its
 * style and colour first.
 */
package com.welbedex.shinephone.view.v2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery outline filled to its state of charge (0-100): green, or red below 20.
 */
public class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        // Out-of-range values are clamped to 0..100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float head = w / 10;
        float stroke = Math.max(2, w / 30);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.GRAY);
        canvas.drawRect(stroke, stroke, w - head, h - stroke, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w - head, h / 3, w, h * 2 / 3, paint);
        // Example: a 300 x 100 view has head 30 and stroke 10, so progress 50 fills x 20 to 135 in
        // green; only values under 20 turn red.
        paint.setColor(progress < 20 ? Color.parseColor("#F15652") : Color.parseColor("#35C961"));
        canvas.drawRect(stroke * 2, stroke * 2, stroke * 2 + (w - head - stroke * 4) * progress / 100, h - stroke * 2, paint);
    }
}
