/*
 * Intercepts touches as SwipeRefreshLayout does, with one exception: once a gesture has moved
 * mostly sideways past the touch slop, it stops intercepting for the rest of that gesture, so the
 * child keeps the horizontal drag. startX, startY and dragging are reset on each down event.
 */
package com.welbedex.power.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh around the device pages, leaving sideways swipes to the pager inside.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean dragging;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture counts as sideways it stays so until it ends, even if it later
                // turns vertical.
                if (dragging) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                // Sideways needs both conditions: farther than touchSlop and farther than the
                // vertical move; e.g. with a slop of 16, dx 20 and dy 10 counts, while dx 20 and
                // dy 25 does not.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    dragging = true;
                    return false;
                }
                break;
            // Up, cancel and any other action end the gesture and clear the flag.
            default:
                dragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
