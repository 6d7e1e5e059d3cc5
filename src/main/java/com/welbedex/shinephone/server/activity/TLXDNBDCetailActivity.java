package com.welbedex.shinephone.server.activity;

import android.content.Intent;

import com.welbedex.shinephone.server.activity.v2.TLXHNoBDCSetActivity;

/**
 * Detail of a TLX-H family member without a battery converter, told apart by its "dtcType": the
 * TLX detail, set through TLXHNoBDCSetActivity with that dtcType.
 */
public class TLXDNBDCetailActivity extends TLXDetailActivity {

    @Override
    protected Intent getControlIntent() {
        Intent intent = new Intent(this, TLXHNoBDCSetActivity.class);
        intent.putExtra("sn", deviceId);
        intent.putExtra("dtcType", getIntent().getIntExtra("dtcType", 0));
        return intent;
    }
}
