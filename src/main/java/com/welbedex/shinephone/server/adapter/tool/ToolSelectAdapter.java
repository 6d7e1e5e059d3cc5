package com.welbedex.shinephone.server.adapter.tool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.tool.ToolSelectBean;

import java.util.List;

/**
 * A choice list: each row shows its title, and its info icon (a child click) when the entry has
 * one.
 */
public class ToolSelectAdapter extends BaseQuickAdapter<ToolSelectBean, BaseViewHolder> {

    public ToolSelectAdapter(int layoutResId, List<ToolSelectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolSelectBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setGone(R.id.ivIcon, item.isShow());
        helper.addOnClickListener(R.id.ivIcon);
    }
}
