/*
 * Displays the activity_charge_config_error layout and nothing else; it binds no views, reads no
 * extras and handles no input.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;

public class ChargeConfigErrorActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_config_error);
    }
}
