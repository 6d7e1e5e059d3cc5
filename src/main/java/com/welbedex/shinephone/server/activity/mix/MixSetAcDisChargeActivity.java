package com.welbedex.shinephone.server.activity.mix;

/**
 * One AC charge or discharge time period of a MIX or SPA (the settings rows "..._time_period"):
 * the same screen as {@link MixSpaAcChargeActivity} with a single period. Opened with the extras
 * "sn", "title", "paramId" (the setting) and "defaultJson" (the device's setting values, when the
 * caller has them); the family follows from the setting's name.
 */
public class MixSetAcDisChargeActivity extends MixSpaAcChargeActivity {

    @Override
    protected void readExtras() {
        sn = getIntent().getStringExtra("sn");
        title = getIntent().getStringExtra("title");
        key = getIntent().getStringExtra("paramId");
        json = getIntent().getStringExtra("defaultJson");
        deviceType = key != null && key.startsWith("mix") ? "mix" : "spa3000";
        periods = 1;
    }
}
