package com.welbedex.shinephone.oss.ossactivity.v3;

import android.os.Bundle;

import com.welbedex.shinephone.server.activity.NewPVRateActivity;

/**
 * The active power rate, power factor mode and memory of the device the OSS settings chose: the
 * rate screen of the end-user side, given that device's setting in its intent.
 */
public class OssNewPVRateActivity extends NewPVRateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        OssNewSet.toIntent(this);
        super.onCreate(savedInstanceState);
    }
}
