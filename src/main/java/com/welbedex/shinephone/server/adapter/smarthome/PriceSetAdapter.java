/*
 * Binds each price entry to a row showing its start time, end time and price, and reports taps on
 * three row children through the adapter's item-child click listener.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.CurrencyPriceBean;

import java.util.List;

public class PriceSetAdapter extends BaseQuickAdapter<CurrencyPriceBean, BaseViewHolder> {

    public PriceSetAdapter(int layoutResId, List<CurrencyPriceBean> data) {
        super(layoutResId, data);
    }

    /**
     * Each empty or null field is written as an empty string rather than skipped, because a
     * recycled row would otherwise keep the text of the entry it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, CurrencyPriceBean item) {
        TextView tvStart = helper.getView(R.id.start);
        TextView tvEnd = helper.getView(R.id.end);
        TextView tvValue = helper.getView(R.id.tv_rate_value);
        String startTime = item.getStartTime();
        String endTime = item.getEndTime();
        if (!TextUtils.isEmpty(startTime)) {
            tvStart.setText(startTime);
        }else {
            tvStart.setText("");
        }

        if (!TextUtils.isEmpty(endTime)) {
            tvEnd.setText(endTime);
        }else {
            tvEnd.setText("");
        }

        if (!TextUtils.isEmpty(item.getPrice())) {
            tvValue.setText(String.valueOf(item.getPrice()));
        }else {
            tvValue.setText("");
        }
        // Delete, time selection and price value taps are reported separately, so the handler has
        // to tell them apart by view id.
        helper.addOnClickListener(R.id.fl_delete);
        helper.addOnClickListener(R.id.ll_select_time);
        helper.addOnClickListener(R.id.tv_rate_value);
    }


}
