package com.welbedex.shinephone.server.activity;

/**
 * The day of an SPF5000 storage on a whole screen: PV1, PV2 and load power (day types 8, 10 and
 * 12 of its storage day chart), day by day.
 */
public class StoragedpsSpf5kActivity extends StoragedpsActivity {
    private static final String[] TYPES = {"8", "10", "12"};

    @Override
    protected String[] getTypes() {
        return TYPES;
    }
}
