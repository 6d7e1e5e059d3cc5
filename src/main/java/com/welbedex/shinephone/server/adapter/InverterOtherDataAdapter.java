package com.welbedex.shinephone.server.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;

import java.util.List;
import java.util.Map;

/**
 * A device's other data, one name (with its unit) and value per row. Collapsed it shows six rows;
 * setItemCount sets how many show.
 */
public class InverterOtherDataAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    private int itemCount = 6;

    public InverterOtherDataAdapter(int layoutResId, List<Map<String, String>> data) {
        super(layoutResId, data);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public int getItemCount() {
        return Math.min(itemCount, super.getItemCount());
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        for (Map.Entry<String, String> entry : item.entrySet()) {
            helper.setText(R.id.tv_key, entry.getKey()).setText(R.id.tv_value, entry.getValue());
        }
    }
}
