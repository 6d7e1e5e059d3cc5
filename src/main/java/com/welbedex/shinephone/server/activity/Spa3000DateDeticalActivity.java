package com.welbedex.shinephone.server.activity;

import com.welbedex.shinephone.server.activity.v2.TLXHDateDeticalActivity;
import com.welbedex.shinephone.util.Urlsutil;

import org.json.JSONObject;

/**
 * The day of a SPA3000 on a whole screen: PV inverter output, load and grid import (day types 6, 5
 * and 3 of the SPA day chart), day by day.
 */
public class Spa3000DateDeticalActivity extends TLXHDateDeticalActivity {
    private static final String[] TYPES = {"6", "5", "3"};

    @Override
    protected String getDayUrl() {
        return Urlsutil.postDayLine_SPA3000KW() + "&spaId=" + getIntent().getStringExtra("id");
    }

    @Override
    protected String[] getTypes() {
        return TYPES;
    }

    @Override
    protected JSONObject getCurve(JSONObject reply) {
        return reply.optJSONObject("chartData");
    }
}
