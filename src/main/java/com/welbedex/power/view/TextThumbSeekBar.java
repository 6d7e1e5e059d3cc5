/*
 * Adds top padding to make room for one line of text. After the normal seek bar is drawn, it
 * writes thumbText() centred over the thumb whenever drawsText() is true. Subclasses change the
 * text and when it shows by overriding those two hooks.
 */
package com.welbedex.power.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar that writes its value (in %) above the thumb once asked to.
 */
public class TextThumbSeekBar extends AppCompatSeekBar {
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawText;

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        // The room is 1.5 text sizes; e.g. 12 sp at a scaled density of 2 gives 24 px text and 36
        // px of extra top padding.
        int room = (int) (textPaint.getTextSize() * 1.5f);
        setPadding(getPaddingLeft(), getPaddingTop() + room, getPaddingRight(), getPaddingBottom());
    }

    public void isDrawText(boolean drawText) {
        this.drawText = drawText;
        invalidate();
    }

    protected String thumbText() {
        return getProgress() + "%";
    }

    protected boolean drawsText() {
        return drawText;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawsText() && getThumb() != null) {
            // The thumb is drawn shifted by the left padding minus the thumb offset, so the same
            // shift turns its bounds into the thumb's centre in view coordinates.
            float x = getPaddingLeft() + getThumb().getBounds().centerX() - getThumbOffset();
            // The baseline sits one text size below the top, inside the added padding.
            canvas.drawText(thumbText(), x, textPaint.getTextSize(), textPaint);
        }
    }
}
