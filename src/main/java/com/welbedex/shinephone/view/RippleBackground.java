/*
 * Once started, each onDraw paints three rings a third of a cycle apart. Their radius grows with
 * phase up to half the smaller side, and they fade as they widen. It then advances phase and
 * schedules the next frame 40 ms later. Stopping makes the next draw skip the rings, which also
 * ends the loop.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A searching animation: rings widen from the centre while it runs.
 */
public class RippleBackground extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private float phase;

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layouts skip onDraw by default; without this the rings never appear.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFF3C9AE8);
    }

    public void startRippleAnimation() {
        running = true;
        invalidate();
    }

    public void stopRippleAnimation() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) return;
        float max = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < 3; i++) {
            float r = ((phase + i / 3f) % 1f) * max;
            paint.setAlpha((int) (255 * (1 - r / Math.max(max, 1))));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        }
        phase = (phase + 0.02f) % 1f;
        postInvalidateDelayed(40);
    }
}
