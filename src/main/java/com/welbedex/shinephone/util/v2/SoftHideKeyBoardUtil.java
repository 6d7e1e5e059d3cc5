/*
 * Watches every global layout of an activity's first content child. While the keyboard is open, it
 * sets the child's height to the bottom of the visible window, and it restores the root view's
 * full height once the keyboard closes.
 */
package com.welbedex.shinephone.util.v2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lets a full-screen activity shrink its content above the soft keyboard, which adjustResize does
 * not do there.
 */
public class SoftHideKeyBoardUtil {
    private final View content;
    private final ViewGroup.LayoutParams params;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        params = content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    private void resize() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int usable = r.bottom;
        // Leaving early on an unchanged bottom matters because requestLayout starts another layout
        // pass, which calls this method again.
        if (usable == usableHeightPrevious) return;
        int full = content.getRootView().getHeight();
        // With a root height of 2000 and a visible bottom of 1200, the gap of 800 is more than
        // 500, so the height becomes 1200. A gap of 100 is taken as not a keyboard, so the full
        // 2000 is kept.
        params.height = full - usable > full / 4 ? usable : full;
        content.requestLayout();
        usableHeightPrevious = usable;
    }
}
