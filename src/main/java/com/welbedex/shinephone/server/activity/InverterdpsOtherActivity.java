/*
 * Shows the live values of a third-party device as "name: value" rows, from a sticky
 * OtherInvParamBean posted on EventBus. onCreate builds the list and then registers, and
 * registering delivers the sticky bean to onEventType. onEventType removes the bean and posts a
 * request whose URL and parameters depend on whether the type is 1. For type 1, the response's
 * data object is read in the fixed order of METER_KEYS, each value shown with the title at the
 * same index in METER_TITLES. For any other type, every key in data is listed under its raw key
 * name.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.smarthome.SimpleStringAdapter;
import com.welbedex.shinephone.server.bean.OtherInvParamBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The live data of a third-party device (the sticky OtherInvParamBean): a meter (type 1, by
 * datalogger and address) or an inverter, each value as "name: value". A meter's values carry the
 * names its own detail (OtherDeviceDetailDeviceActivity) gives them, in its order, the frequency
 * in hertz.
 */
public class InverterdpsOtherActivity extends BaseActivity {
    private static final String[] METER_KEYS = {"voltageL1", "voltageL2", "voltageL3", "currentL1", "currentL2", "currentL3",
            "activePowerL1", "activePowerL2", "activePowerL3", "apparentPowerL1", "apparentPowerL2", "apparentPowerL3",
            "reactivePowerL1", "reactivePowerL2", "reactivePowerL3", "powerFactorL1", "powerFactorL2", "powerFactorL3",
            "active_power", "apparent_power", "reactive_power", "power_factor", "frequency", "l1Voltage2", "l2Voltage3", "l3Voltage1",
            "posiActivePower", "reverActivePower", "posiReactivePower", "reverReactivePower", "apparentEnergy",
            "totalActiveEnergy", "totalReactiveEnergy"};
    private static final int[] METER_TITLES = {R.string.l1_voltage, R.string.l2_voltage, R.string.l3_voltage,
            R.string.l1_meter_current, R.string.l2_meter_current, R.string.l3_current,
            R.string.l1_active_power, R.string.l2_active_power, R.string.l3_active_power,
            R.string.l1_apparent_power, R.string.l2_apparent_power, R.string.l3_apparent_power,
            R.string.l1_reactive_power, R.string.l2_reactive_power, R.string.l3_reactive_power,
            R.string.l1_power_factor, R.string.l2_power_factor, R.string.l3_power_factor,
            R.string.total_active_power, R.string.total_apparent_power, R.string.total_reactive_power, R.string.total_power_factor,
            R.string.frequency, R.string.l1_l2_line_voltage, R.string.l2_l3_line_voltage, R.string.l3_l1_line_voltage,
            R.string.positive_active_energy, R.string.reverse_active_energy, R.string.positive_reactive_energy,
            R.string.reverse_reactive_energy, R.string.apparent_energy, R.string.total_active_energy, R.string.total_reactive_energy};
    private SimpleStringAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inverterdps_other);
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.smarthome_device_data));
        adapter = new SimpleStringAdapter(R.layout.simple_list_item_layout, new ArrayList<>());
        RecyclerView rvData = findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);
        // Registration comes last because a sticky event can be delivered during register itself,
        // and onEventType needs adapter to exist already.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventType(OtherInvParamBean bean) {
        // Removing the sticky bean keeps a later registration from receiving the same device
        // again.
        EventBus.getDefault().removeStickyEvent(bean);
        boolean meter = bean.getType() == 1;
        // Only a meter (type 1) uses the device-detail URL and adds datalog_sn and address; any
        // other type uses the inverter URL with the three shared parameters.
        PostUtil.post(meter ? Urlsutil.postOtherDeviceDetailData() : Urlsutil.postOtherInverterDeviceDetailData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceType", bean.getDeviceType());
                params.put("invType", bean.getInvType());
                params.put("deviceSn", bean.getDeviceSn());
                if (meter) {
                    params.put("datalog_sn", bean.getDatalogSn());
                    params.put("address", bean.getAddress());
                }
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject data = new JSONObject(json).getJSONObject("data");
                    List<String> rows = new ArrayList<>();
                    // The meter flag is part of the loop condition, so for an inverter this loop
                    // runs zero times. For a meter, keys missing from data are skipped, so only
                    // the values present get rows.
                    for (int i = 0; meter && i < METER_KEYS.length; i++) {
                        if (!data.has(METER_KEYS[i])) continue;
                        String value = data.optString(METER_KEYS[i]);
                        // in tenths of a hertz, as the meter's detail reads it (shown as it came if it is no number)
                        if ("frequency".equals(METER_KEYS[i])) {
                            try {
                                // For example, a raw "500" is divided to 50.0 before
                                // MyUtils.roundDouble2String formats it with 1.
                                value = MyUtils.roundDouble2String(Double.parseDouble(value) / 10, 1);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        rows.add(getString(METER_TITLES[i]) + ": " + value);
                    }
                    // Runs only when the device is not a meter; each key of data gets a row in the
                    // iteration order JSONObject gives.
                    for (Iterator<String> keys = data.keys(); !meter && keys.hasNext(); ) {
                        String key = keys.next();
                        rows.add(key + ": " + data.optString(key));
                    }
                    // The new rows replace the whole list. If "data" is missing or not an object,
                    // getJSONObject throws, the catch below logs it, and the old rows stay.
                    adapter.replaceData(rows);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On a login error nothing changes, so the list keeps its earlier rows, which are
            // empty on first load.
            @Override
            public void LoginError(String json) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
