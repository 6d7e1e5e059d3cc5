/*
 * Shows each String of its list as the text of the tv_name view in every row of the given item
 * layout.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;

import java.util.List;

/**
 * A list of plain texts.
 */
public class SimpleStringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SimpleStringAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item layout passed to the constructor must contain tv_name.
        helper.setText(R.id.tv_name, item);
    }
}
