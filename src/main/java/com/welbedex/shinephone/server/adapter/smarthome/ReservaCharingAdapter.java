/*
 * Binds each reservation to a row with its start time and its cValue2 text.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.ReservationBean;

import java.util.List;

/**
 * A charger's reservations: start time and what each one charges.
 */
public class ReservaCharingAdapter extends BaseQuickAdapter<ReservationBean.DataBean, BaseViewHolder> {

    public ReservaCharingAdapter(int layoutResId, List<ReservationBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReservationBean.DataBean item) {
        String expiryDate = item.getExpiryDate();
        // Characters 11 to 15 of the expiry date are shown, so a value of the form yyyy-MM-dd
        // HH:mm:ss gives HH:mm. A date shorter than 16 characters, or a null one, leaves the time
        // blank.
        helper.setText(R.id.tv_time, expiryDate != null && expiryDate.length() >= 16 ? expiryDate.substring(11, 16) : "");
        helper.setText(R.id.tv_value, item.getcValue2());
    }
}
