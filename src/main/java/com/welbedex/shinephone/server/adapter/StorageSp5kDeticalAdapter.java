/*
 * Binds each parameter map into the caller's cell layout, reading only its "name" and "value"
 * entries into tvName and tvValue. Count and order follow the list given to the constructor.
 */
package com.welbedex.shinephone.server.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;

import java.util.List;
import java.util.Map;

/**
 * A device's parameter grid: one cell per row, its "name" over its "value".
 */
public class StorageSp5kDeticalAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public StorageSp5kDeticalAdapter(int layoutResId, List<Map<String, String>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Any other keys in the map are ignored.
        helper.setText(R.id.tvName, item.get("name")).setText(R.id.tvValue, item.get("value"));
    }
}
