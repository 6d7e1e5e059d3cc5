package com.welbedex.shinephone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that asks its listener for the next page when it is scrolled to its last row; the
 * listener calls loadFinish when the page has come.
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener {
    private ILoadListener loadListener;
    private boolean isLoading;

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnILoadListener(ILoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void loadFinish() {
        isLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !isLoading && loadListener != null
                && getLastVisiblePosition() == getCount() - 1) {
            isLoading = true;
            loadListener.loadData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface ILoadListener {
        void loadData();
    }
}
