package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;

import com.welbedex.shinephone.R;

/**
 * A charger's local settings over its hotspot: basic, network, pile and server parameters.
 * Extras "chargepile" and "server_ip" are handed on to each.
 */
public class ChargeApSettingActivity extends ChargeRowsActivity {
    @Override
    protected void initScreen() {
        setTitleText(R.string.m141参数设置);
        addRow(R.string.m143基本参数, v -> open(ChargeApBasicSettingActivity.class));
        addRow(R.string.chargers_network_settings, v -> open(ChargeApNetworkSettingActivity.class));
        addRow(R.string.m105桩体设置, v -> open(ChargeApPileSettingActivity.class));
        addRow(R.string.m160服务器URL, v -> open(ChargeApServerSettingActivity.class));
    }

    private void open(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("chargepile", getIntent().getStringExtra("chargepile"));
        intent.putExtra("server_ip", getIntent().getStringExtra("server_ip"));
        startActivity(intent);
    }
}
