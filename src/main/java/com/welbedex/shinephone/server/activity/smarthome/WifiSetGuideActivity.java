package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;

/**
 * First-time guide to a charger's network setup. Once read (WIFI_GUIDE_KEY) the charger screens
 * open ConnetWiFiActivity directly; extras "sn" and "online" are handed on.
 */
public class WifiSetGuideActivity extends ChargeRowsActivity {
    @Override
    protected void initScreen() {
        setTitleText(R.string.m298设备配网);
        tvContent.setText(R.string.chargers_wifi_guide_text);
        showNext(v -> {
            SharedPreferencesUnit.getInstance(this).putBoolean(SmartHomeConstant.WIFI_GUIDE_KEY, true);
            Intent intent = new Intent(this, ConnetWiFiActivity.class);
            intent.putExtras(getIntent());
            jumpTo(intent, true);
        });
    }
}
