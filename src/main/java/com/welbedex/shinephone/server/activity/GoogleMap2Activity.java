package com.welbedex.shinephone.server.activity;

import android.app.Activity;
import android.content.Intent;

import com.welbedex.shinephone.map.BaiduMap2Activity;

/**
 * The plant location screen for users outside China; the same map screen as BaiduMap2Activity.
 */
public class GoogleMap2Activity extends BaiduMap2Activity {
    public static void jumpActivity(Activity activity, String eventJson) {
        activity.startActivity(new Intent(activity, GoogleMap2Activity.class).putExtra("eventJson", eventJson));
    }
}
