/*
 * Paged list adapter that drives pull-to-refresh and load-more through two flags and hands the
 * actual loading to subclasses via onRefresh and onLoadNext. Subclasses report each page through
 * setResultSuccess. That method replaces the list on page 1 and appends otherwise, then tells the
 * load-more footer whether more pages exist.
 */
package com.welbedex.shinephone.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.oss.bean.PagerModel;
import com.welbedex.shinephone.view.CustomLoadMoreView;

import java.util.List;

public abstract class BasePagerListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * These two flags keep refresh and load-more apart: each entry point returns early while the
     * other is set.
     */
    private boolean isLoading = false;
    private boolean isRefreshing = false;
    public int currentPage = 0;
    private List<T> datas;

    private SwipeRefreshLayout swipeRefreshLayout;

    public BasePagerListAdapter(int layoutResId, List<T> data, RecyclerView mRecyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(layoutResId, data);
        // Keeps the same list the base adapter displays, so clear and addAll on datas change what
        // is shown.
        this.datas = data;
        this.swipeRefreshLayout = swipeRefreshLayout;
        setLoadMoreView(new CustomLoadMoreView());
        setOnLoadMoreListener(this::loadNext, mRecyclerView);
    }

    /**
     * 刷新
     */
    public void refresh() {
        if (isLoading) {
            return;
        }
        isRefreshing = true;
        onRefresh();
    }

    /**
     * 加载下一页
     */
    private void loadNext() {
        if (isRefreshing) {
            return;
        }
        isLoading = true;
        // The swipe gesture is disabled while a page loads and re-enabled in setResultSuccess.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        onLoadNext();
    }

    protected abstract void onLoadNext();

    protected abstract void onRefresh();

    public void setResultSuccess(PagerModel<T> pagerModel) {
        currentPage = pagerModel.currentPage;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
        }
        isRefreshing = false;
        // Page 1 is treated as a refresh. For example, currentPage 1 with 20 items replaces
        // everything shown, while currentPage 3 appends its items to the existing ones.
        if (pagerModel.currentPage == 1) {
            datas.clear();
            datas.addAll(pagerModel.datas);
            if (pagerModel.isLastPage()) {
                loadMoreEnd();
            } else {
                loadMoreComplete();
            }
            notifyDataSetChanged();
        } else {
            isLoading = false;
            datas.addAll(pagerModel.datas);
            if (pagerModel.isLastPage()) {
                loadMoreEnd();
            } else {
                loadMoreComplete();
            }
            notifyDataSetChanged();
        }
    }
}
