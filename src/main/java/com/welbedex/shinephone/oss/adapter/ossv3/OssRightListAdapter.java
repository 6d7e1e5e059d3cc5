/*
 * Binds each right-hand menu entry to a row of the given layout, with an icon from a drawable
 * resource id and a title text.
 */
package com.welbedex.shinephone.oss.adapter.ossv3;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.ossv3.OssRightListBean;

import java.util.List;

/**
 * The entries of the OSS lists' right-hand menu (columns, add ...): icon and title.
 */
public class OssRightListAdapter extends BaseQuickAdapter<OssRightListBean, BaseViewHolder> {

    public OssRightListAdapter(int layoutResId, List<OssRightListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssRightListBean item) {
        // The id goes straight to setImageResource, so it must be a valid drawable resource id.
        helper.setImageResource(R.id.ivIcon, item.getResIdIcon());
        helper.setText(R.id.tvTitle, item.getTitle());
    }
}
