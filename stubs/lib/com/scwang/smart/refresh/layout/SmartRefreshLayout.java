/*
 * Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout): the served 2.x builds are
 * compiled against the old support library and can't load on AndroidX. Pull down refreshes (on
 * AndroidX's SwipeRefreshLayout); scrolling the RecyclerView inside to its end loads more, until
 * the caller says there is no more data. (SwipeRefreshLayout.OnRefreshListener shadows the import, so
 * this one is named in full.)
 */
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private OnLoadMoreListener loadMoreListener;
    private boolean loadingMore;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) getChildAt(i)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore();
                    }
                });
            }
        }
    }

    private void loadMore() {
        if (loadMoreListener == null || loadingMore || noMoreData || isRefreshing()) return;
        loadingMore = true;
        loadMoreListener.onLoadMore(this);
    }

    public void setOnRefreshListener(com.scwang.smart.refresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(() -> listener.onRefresh(this));
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }

    public void finishLoadMore() {
        finishLoadMore(true);
    }

    public void finishLoadMore(boolean success) {
        loadingMore = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        loadingMore = false;
        noMoreData = true;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void resetNoMoreData() {
        noMoreData = false;
    }
}
