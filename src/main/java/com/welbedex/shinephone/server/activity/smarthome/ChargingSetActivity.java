package com.welbedex.shinephone.server.activity.smarthome;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;

import java.util.List;

/**
 * A charger's rate periods (extras "sn", "model" and "rate", the periods as parcelables): one row
 * each, start - end and price.
 */
public class ChargingSetActivity extends ChargeRowsActivity {
    @Override
    protected void initScreen() {
        setTitleText(R.string.m152充电费率);
        List<ChargingBean.DataBean.PriceConfBean> rates = getIntent().getParcelableArrayListExtra("rate");
        if (rates == null || rates.isEmpty()) {
            tvContent.setText(R.string.chargers_no_data);
            return;
        }
        for (ChargingBean.DataBean.PriceConfBean rate : rates) {
            addRow(rate.getTimeX() + "  " + rate.getPrice(), null);
        }
    }
}
