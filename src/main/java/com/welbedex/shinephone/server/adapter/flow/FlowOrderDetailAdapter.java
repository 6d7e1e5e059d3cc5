/*
 * Binds each map entry of an order to one row of item_flow_order_detail, with no state beyond the
 * list the base adapter holds.
 */
package com.welbedex.shinephone.server.adapter.flow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;

import java.util.List;
import java.util.Map;

/**
 * The items of a renewal order, one "label: value" row each.
 */
public class FlowOrderDetailAdapter extends BaseQuickAdapter<Map.Entry<String, Object>, BaseViewHolder> {

    public FlowOrderDetailAdapter(List<Map.Entry<String, Object>> data) {
        super(R.layout.item_flow_order_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map.Entry<String, Object> item) {
        helper.setText(R.id.tvKey, item.getKey());
        // String.valueOf takes a value of any type; a null value shows as the text "null", not as
        // an empty cell.
        helper.setText(R.id.tvValue, String.valueOf(item.getValue()));
    }
}
