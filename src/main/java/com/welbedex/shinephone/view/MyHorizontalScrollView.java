package com.welbedex.shinephone.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A table of the renewal dialog: a list of cells laid out by its grid manager, wider tables
 * scrolled sideways, with their column titles, by the scroll view around them.
 */
public class MyHorizontalScrollView extends RecyclerView {

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
