/*
 * Shares a horizontal gap among the columns so that every cell gives up the same total width, and
 * adds a vertical gap above every row but the first. It then paints those offset areas in the
 * paint's colour. A layout manager other than GridLayoutManager counts as a single column.
 */
package com.welbedex.shinephone.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of a colour between the cells of a grid: horizontal between columns, vertical between rows.
 */
public class GridDivider extends RecyclerView.ItemDecoration {
    protected final Paint paint = new Paint();
    private final int horizontal;
    private final int vertical;

    public GridDivider(int color, int horizontal, int vertical) {
        paint.setColor(color);
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Example with 3 columns and a gap of 30: column 0 gets left 0 and right 20, column 1 gets
        // 10 and 10, column 2 gets 20 and 0. Neighbours end up 30 apart, and each cell loses 20.
        outRect.left = column * horizontal / spanCount;
        outRect.right = horizontal - (column + 1) * horizontal / spanCount;
        // Only the first spanCount positions are in the top row, so only they get no top gap.
        outRect.top = position >= spanCount ? vertical : 0;
    }

    /**
     * Paints what each item's offsets add around it.
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // The four rectangles cover the decorated bounds minus the child's own rectangle:
            // first the strips above and below, then the two sides between them.
            c.drawRect(bounds.left, bounds.top, bounds.right, top, paint);
            c.drawRect(bounds.left, bottom, bounds.right, bounds.bottom, paint);
            c.drawRect(bounds.left, top, left, bottom, paint);
            c.drawRect(right, top, bounds.right, bottom, paint);
        }
    }
}
