package com.welbedex.shinephone.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of a colour after each item of a list, below it (vertical) or to its right (horizontal).
 */
public class LinearDivider extends GridDivider {
    private final int orientation;
    private final int size;
    /**
     * Whether the last item gets a line too.
     */
    protected boolean showLast;

    public LinearDivider(Context context, int orientation, int size, int color) {
        super(color, size, size);
        this.orientation = orientation;
        this.size = size;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!showLast && parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }
}
