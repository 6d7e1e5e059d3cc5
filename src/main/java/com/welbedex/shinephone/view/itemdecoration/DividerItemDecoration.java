/*
 * Reserves a gap after each child in getItemOffsets and paints it in onDraw with one colour. The
 * thickness is converted from dp once, in the constructor.
 */
package com.welbedex.shinephone.view.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of a colour and a thickness in dp between the rows (orientation 1) or the columns (0)
 * of a list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation, int color, float sizeDp) {
        this.orientation = orientation;
        // Example: 1 dp at density 2.75 rounds to 3 px.
        this.size = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only RecyclerView.VERTICAL (1) gives the bottom gap; any other value is treated as
        // horizontal. The last child gets a gap too.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                // Draws in the space reserved below the child, across its full width.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
