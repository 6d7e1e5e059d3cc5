package com.welbedex.shinephone.server.activity.mix;

import com.welbedex.shinephone.server.activity.v2.TLXHDateDeticalActivity;
import com.welbedex.shinephone.util.Urlsutil;

import org.json.JSONObject;

/**
 * The day of a MIX on a whole screen: inverter, user side and grid side power (day types 7, 8 and
 * 9 of the MIX day chart), day by day.
 */
public class MixDateDeticalActivity extends TLXHDateDeticalActivity {

    @Override
    protected String getDayUrl() {
        return new Urlsutil().postDayLineMixKW + "&mixId=" + getIntent().getStringExtra("id");
    }

    @Override
    protected JSONObject getCurve(JSONObject reply) {
        return reply.optJSONObject("chartData");
    }
}
