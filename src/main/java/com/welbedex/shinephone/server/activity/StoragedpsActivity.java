package com.welbedex.shinephone.server.activity;

import com.welbedex.shinephone.server.activity.v2.TLXHDateDeticalActivity;
import com.welbedex.shinephone.util.Urlsutil;

import org.json.JSONObject;

/**
 * The day of an SP storage on a whole screen: charging, discharging and PV power (day types 1, 2
 * and 3 of the storage day chart), day by day.
 */
public class StoragedpsActivity extends TLXHDateDeticalActivity {
    private static final String[] TYPES = {"1", "2", "3"};

    @Override
    protected String getDayUrl() {
        return new Urlsutil().storageAgetgetDls;
    }

    @Override
    protected String[] getTypes() {
        return TYPES;
    }

    /** The storage day reply is the curve itself. */
    @Override
    protected JSONObject getCurve(JSONObject reply) {
        return reply;
    }
}
