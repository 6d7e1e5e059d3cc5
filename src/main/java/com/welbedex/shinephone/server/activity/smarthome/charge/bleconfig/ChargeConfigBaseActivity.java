/*
 * Base for configuration screens: each subclass registers with BleConfigManager after the parent's
 * onCreate, so finishAllActivities can close it later.
 */
package com.welbedex.shinephone.server.activity.smarthome.charge.bleconfig;

import android.os.Bundle;

import com.welbedex.shinephone.base.BaseActivity;

public abstract class ChargeConfigBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BleConfigManager.getInstance().addActivity(this);
    }
}
