/*
 * Binds each notice into the caller's row layout. The title passes through MessageHtmlUtil for its
 * preview form, and the time is shown as given.
 */
package com.welbedex.shinephone.server.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.message.MessageHtmlUtil;
import com.welbedex.shinephone.server.bean.NoticeExtraBean;

import java.util.List;

/**
 * Rows of a notice list: title and time.
 */
public class NoticeNewAdapter extends BaseQuickAdapter<NoticeExtraBean, BaseViewHolder> {

    public NoticeNewAdapter(int layoutResId, List<NoticeExtraBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeExtraBean item) {
        // The title is converted to a CharSequence by MessageHtmlUtil rather than set as the raw
        // string.
        helper.setText(R.id.tvTitle, MessageHtmlUtil.toPreviewCharSequence(item.getTitle()));
        helper.setText(R.id.tvTime, item.getTime());
    }
}
