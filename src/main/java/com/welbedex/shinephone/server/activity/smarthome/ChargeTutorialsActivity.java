package com.welbedex.shinephone.server.activity.smarthome;

import com.welbedex.shinephone.R;

/**
 * How to charge: the guide the state pages open from their help icon.
 */
public class ChargeTutorialsActivity extends ChargeRowsActivity {
    @Override
    protected void initScreen() {
        setTitleText(R.string.chargers_tutorial_title);
        tvContent.setText(R.string.chargers_tutorial_text);
    }
}
