/*
 * Shows each string of the list unchanged in the tvText view of the layout the caller passes. The
 * list may be null, as the constructor's annotation allows.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;

import java.util.List;

/**
 * A plain list of texts (languages, servers, Wi-Fi names ...), one row each.
 */
public class ComenStringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ComenStringAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvText, item);
    }
}
