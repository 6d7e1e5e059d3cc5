package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;

import com.welbedex.shinephone.R;

/**
 * Guide to a charger's AP mode before its local settings: Next connects to the charger's hotspot
 * (ChargeApHostConnetActivity, action 1 = local settings). Extras: "chargepile", "chargepile_gun".
 */
public class ChargeApGuideActivity extends ChargeRowsActivity {
    @Override
    protected void initScreen() {
        setTitleText(R.string.m141参数设置);
        tvContent.setText(R.string.chargers_ap_guide_text);
        showNext(v -> {
            Intent intent = new Intent(this, ChargeApHostConnetActivity.class);
            intent.putExtra("chargepile", getIntent().getStringExtra("chargepile"));
            intent.putExtra("action", 1);
            jumpTo(intent, true);
        });
    }
}
