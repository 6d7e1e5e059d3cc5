package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;

import com.welbedex.shinephone.R;

/**
 * Once the phone is on the charger's hotspot: set up the charger's network over Wi-Fi or over its
 * cable. Extras "ip", "port" and "devId" are handed on.
 */
public class ChargeConfigModeActivity extends ChargeRowsActivity {
    @Override
    protected void initScreen() {
        setTitleText(R.string.m298设备配网);
        addRow(R.string.chargers_network_wifi, v -> open(ChargeWifiActivity.class));
        addRow(R.string.chargers_network_cable, v -> open(ChargeCableActivity.class));
    }

    private void open(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtras(getIntent());
        startActivity(intent);
    }
}
