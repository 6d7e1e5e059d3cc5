/*
 * Lists chart points as two-column rows: each ChartValueBean's key goes into tv_time and its value
 * string, unformatted, into tv_value. Rows follow the order and count of the data list given to
 * BaseQuickAdapter.
 */
package com.welbedex.shinephone.server.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.wit.ChartValueBean;

import java.util.List;

public class DataAdapter extends BaseQuickAdapter<ChartValueBean, BaseViewHolder> {
    public DataAdapter(int layoutResId, List<ChartValueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartValueBean item) {
        helper.setText(R.id.tv_time,item.getKey());
        String value = item.getValue();
        helper.setText(R.id.tv_value,value);
    }
}
