/*
 * Specialises InverterDetailActivity for the TLX: its own layout, the TLX request URLs, event
 * device type 8 and parameters type "inverter_TLX". It also sets the control screen returned by
 * getControlIntent, which the no-converter and US subclasses replace.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;

import butterknife.ButterKnife;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.Urlsutil;

/**
 * Detail of a TLX (MIN) without battery: the inverter detail with the TLX requests, its
 * anti-backflow setting, and TLXSetActivity as control.
 */
public class TLXDetailActivity extends InverterDetailActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_tlx_detail);
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initUrls() {
        // Only the parameters URL carries the device id in its query; nothing is appended to the
        // day, month, year and total URLs here.
        paramsUrl = Urlsutil.postParams_TLX() + "&id=" + deviceId;
        dayUrl = Urlsutil.getDeviceData_TLX();
        monthUrl = Urlsutil.getDeviceDataMonth_TLX();
        yearUrl = Urlsutil.getDeviceDataYear_TLX();
        totalUrl = Urlsutil.getDeviceDataTotal_TLX();
    }

    @Override
    protected Intent getControlIntent() {
        Intent intent = new Intent(this, TLXSetActivity.class);
        intent.putExtra("sn", deviceId);
        return intent;
    }

    @Override
    protected int getEventDeviceType() {
        return 8;
    }

    @Override
    protected String getParamsDeviceType() {
        return "inverter_TLX";
    }
}
