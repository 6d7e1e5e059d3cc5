/*
 * Binds each message-menu entry into the caller's row layout, setting the icon from the item's
 * drawable resource id and the title as its text.
 */
package com.welbedex.shinephone.server.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.NoticeListBean;

import java.util.List;

/**
 * Rows of the message menu: icon and title.
 */
public class NoticeListAdapter extends BaseQuickAdapter<NoticeListBean, BaseViewHolder> {

    public NoticeListAdapter(int layoutResId, List<NoticeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListBean item) {
        // The item must carry a valid drawable resource id.
        helper.setImageResource(R.id.ivIcon, item.getDrawableResId());
        helper.setText(R.id.tvTitle, item.getTitle());
    }
}
