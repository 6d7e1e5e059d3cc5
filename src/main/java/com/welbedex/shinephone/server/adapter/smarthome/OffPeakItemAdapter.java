/*
 * Binds each off-peak period to a row with its time span and price. Three child views are
 * registered, so the screen can tell picking the time, editing the price and deleting the period
 * apart.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;

import java.util.List;

/**
 * The off-peak rate periods: time span (tap to pick), price (tap to edit) and a delete button.
 */
public class OffPeakItemAdapter extends BaseQuickAdapter<ChargingBean.DataBean.PriceConfBean, BaseViewHolder> {

    public OffPeakItemAdapter(int layoutResId, List<ChargingBean.DataBean.PriceConfBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargingBean.DataBean.PriceConfBean item) {
        helper.setText(R.id.tv_time, item.getTimeX());
        // The price is shown exactly as stored, with no currency sign or formatting added.
        helper.setText(R.id.tv_rate_value, item.getPrice());
        helper.addOnClickListener(R.id.ll_select_time, R.id.tv_rate_value, R.id.fl_delete);
    }
}
