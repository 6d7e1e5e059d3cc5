/*
 * Paints the behind colour as a full disc, then clips to that disc and fills everything below a
 * sine curve with the front colour. The setters store a ratio and redraw, and onDraw turns the
 * ratios into pixels on each pass.
 */
package com.welbedex.shinephone.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round gauge filled with water up to a level (0..1, e.g. a battery's state of charge), its
 * surface a sine wave. The ratios scale the wave to the view: amplitude to the height, length to
 * the width; the shift moves the wave along (WaveHelper animates it).
 */
public class WaveView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float waterLevelRatio = 0.5f;
    private float amplitudeRatio = 0.05f;
    private float waveLengthRatio = 1f;
    private float waveShiftRatio;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWaveColor(Color.parseColor("#3079e681"), Color.parseColor("#8079e681"));
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        backPaint.setColor(behindWaveColor);
        frontPaint.setColor(frontWaveColor);
        invalidate();
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public void setWaveLengthRatio(float waveLengthRatio) {
        this.waveLengthRatio = waveLengthRatio;
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Nothing is drawn before layout gives the view a size; a zero width would also make k
        // infinite.
        if (w == 0 || h == 0) return;
        float radius = Math.min(w, h) / 2f;
        canvas.drawCircle(w / 2f, h / 2f, radius, backPaint);
        canvas.save();
        path.reset();
        path.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        canvas.clipPath(path);
        // y grows downwards, so level 0.5 on a height of 200 puts the surface at 100, and level 1
        // puts it at the top edge.
        float level = h * (1 - waterLevelRatio);
        // Half the ratio times the height: ratio 0.05 on a height of 200 gives a 5-pixel swing
        // above and below the level.
        float amplitude = h * amplitudeRatio / 2;
        // One wave spans the width times the length ratio, so ratio 1 fits exactly one wave across
        // the view. A shift of 0.25 moves the wave by a quarter wavelength.
        double k = 2 * Math.PI / (w * waveLengthRatio);
        path.reset();
        path.moveTo(0, h);
        // The curve is sampled every 4 pixels; the lines down to the bottom corners close the
        // shape even when the width is not a multiple of 4.
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, (float) (level + amplitude * Math.sin(k * x + 2 * Math.PI * waveShiftRatio)));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, frontPaint);
        canvas.restore();
    }
}
