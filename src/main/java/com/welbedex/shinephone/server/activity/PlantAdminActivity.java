package com.welbedex.shinephone.server.activity;

import com.welbedex.shinephone.server.activity.v2.PlantAdminV2Activity;
import com.welbedex.shinephone.server.bean.Powerdata;

/**
 * The plant details screen under its older name: the same screen as PlantAdminV2Activity, which
 * keeps the last plant it loaded here.
 */
public class PlantAdminActivity extends PlantAdminV2Activity {
    public static Powerdata powerdata;
}
