/*
 * Shows the tools menu from a list of titles, one item_tools_v1 row per string, with the string
 * set as the row's title text.
 */
package com.welbedex.shinephone.server.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;

import java.util.List;

/**
 * The entries of the tools menu, one title a row.
 */
public class ToolsV1Adapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ToolsV1Adapter(List<String> data) {
        super(R.layout.item_tools_v1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvTitle, item);
    }
}
