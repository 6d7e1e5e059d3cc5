package com.welbedex.shinephone.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.welbedex.shinephone.R;

/**
 * The app's load-more row at the end of paged lists: loading, failed (tap to retry) or no more.
 */
public class CustomLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.tv_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tv_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tv_load_more_end;
    }
}
