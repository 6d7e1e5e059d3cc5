package com.welbedex.shinephone.server.activity.smarthome;

import com.welbedex.shinephone.R;

/**
 * Tips for setting up a charger's Wi-Fi: what the charger needs from the home network.
 */
public class WifiConfigGuideActivity extends ChargeRowsActivity {
    @Override
    protected void initScreen() {
        setTitleText(R.string.m298设备配网);
        tvContent.setText(R.string.chargers_wifi_tips);
    }
}
