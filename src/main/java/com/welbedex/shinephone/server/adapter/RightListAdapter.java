package com.welbedex.shinephone.server.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.ServerRightListBean;

import java.util.List;

/**
 * Rows of a title-bar popup menu: the entry's title, with its icon where the row layout has one.
 */
public class RightListAdapter extends BaseQuickAdapter<ServerRightListBean, BaseViewHolder> {
    public RightListAdapter(int layoutResId, List<ServerRightListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerRightListBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        ImageView icon = helper.getView(R.id.ivIcon);
        if (icon != null) {
            icon.setImageResource(item.getResIdIcon());
        }
    }
}
