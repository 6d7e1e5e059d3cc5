package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;

/**
 * Network setup of a charger opened from its screen (extra "sn"): the choice of setup method of
 * ChargeConfigMethodActivity, which reads the charger id as "device_id".
 */
public class ConnetWiFiActivity extends ChargeConfigMethodActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("device_id", getIntent().getStringExtra("sn"));
        super.onCreate(savedInstanceState);
    }
}
