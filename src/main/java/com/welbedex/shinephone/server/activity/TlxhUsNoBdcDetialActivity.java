package com.welbedex.shinephone.server.activity;

import android.content.Intent;

import com.welbedex.shinephone.server.activity.v2.TLXHNoBDCSetActivity;

/**
 * Detail of a TLX-H US without a battery converter: the TLX detail, set through the US layout of
 * TLXHNoBDCSetActivity (tlxhType 1).
 */
public class TlxhUsNoBdcDetialActivity extends TLXDetailActivity {

    @Override
    protected Intent getControlIntent() {
        Intent intent = new Intent(this, TLXHNoBDCSetActivity.class);
        intent.putExtra("sn", deviceId);
        intent.putExtra("tlxhType", 1);
        return intent;
    }
}
