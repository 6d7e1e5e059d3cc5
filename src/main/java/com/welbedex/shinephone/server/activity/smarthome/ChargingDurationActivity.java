/*
 * Shows an empty list at once, then posts the charger id from "sn", the language and the user to
 * the charger server. When the reply parses with data, it replaces the list contents. A reply with
 * no data, or a login error, leaves the list empty.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.adapter.smarthome.ReservaCharingAdapter;
import com.welbedex.shinephone.server.bean.smarthome.ReservationBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A charger's reservations (extra "sn"), as the charger server lists them.
 */
public class ChargingDurationActivity extends ChargeRowsActivity {
    private ReservaCharingAdapter adapter;

    @Override
    protected void initScreen() {
        setTitleText(R.string.chargers_reservations);
        // Starts empty so the list exists before the asynchronous reply arrives.
        adapter = new ReservaCharingAdapter(R.layout.item_raserva_time, new ArrayList<>());
        rvList.setAdapter(adapter);
        Map<String, Object> map = new HashMap<>();
        // The charger is identified by the "sn" extra and sent as chargeId.
        map.put("chargeId", getIntent().getStringExtra("sn"));
        map.put("lan", MyUtils.getLanguage(this));
        map.put("userId", SmartHomeUtil.getChargingUserName());
        PostUtil.postJson(SmartHomeUrlUtil.postRequestReserveNowList(), SmartHomeUtil.mapToJsonString(map), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void success(String json) {
                ReservationBean bean = new Gson().fromJson(json, ReservationBean.class);
                // A null bean or null data leaves the list as it was, empty.
                if (bean != null && bean.getData() != null) adapter.replaceData(bean.getData());
            }

            @Override
            public void LoginError(String str) {
            }
        });
    }
}
