package com.welbedex.shinephone.server.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A list adapter whose rows can also be bound outside the list, so a screenshot of the whole list
 * (ShareUtil) draws every row.
 */
public abstract class ScreenShootBaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public ScreenShootBaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public ScreenShootBaseAdapter(List<T> data) {
        super(data);
    }

    /** Binds a row holder made for the screenshot. */
    public void startConvert(K holder, T item) {
        convert(holder, item);
    }
}
