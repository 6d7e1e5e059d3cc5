package com.welbedex.shinephone.server.activity;

import com.welbedex.shinephone.map.BaiduMapActivity;

/**
 * The plant location picker for users outside China; the same map picker as BaiduMapActivity,
 * with the same result (BaiduMapActivity.MAP_LOCATION).
 */
public class GoogleMapActivity extends BaiduMapActivity {
}
