/*
 * Draws 27 index entries (A to Z, then #) evenly down its height. While a finger is down or
 * moving, it maps the touch's y to one entry and reports it; lifting or cancelling reports a
 * release instead.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z index bar beside a sorted list: touching a letter reports it, so the list can scroll to
 * the first row under that letter.
 */
public class MyLetterView extends View {

    public interface OnTouchLetterListener {
        void onTouchLetter(String s);

        void onRelaseLetter();
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterListener listener;

    public MyLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLetterListener(OnTouchLetterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each entry gets an equal cell. The text size is 80% of the smaller of the cell height
        // and the width, and each baseline sits a fifth of a cell above its cell's bottom.
        float cell = (float) getHeight() / LETTERS.length;
        paint.setTextSize(Math.min(cell, getWidth()) * 0.8f);
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the touch is still consumed.
        if (listener == null) return true;
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            listener.onRelaseLetter();
        } else {
            // Example: with height 540 and y 100, 100/540*27 = 5.0, so index 5 gives "F". Touches
            // dragged above or below the bar are clamped to "A" or "#".
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            listener.onTouchLetter(LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))]);
        }
        return true;
    }
}
