/*
 * Writes the device serial into the caller's parameter map and adds plantId only when it is
 * non-empty; the map is changed in place.
 */
package com.welbedex.shinephone.server.balcony.aura5000;

import android.text.TextUtils;

import java.util.Map;

public final class Aura5000InvListByAuraParams {

    private Aura5000InvListByAuraParams() {
    }

    public static void fill(Map<String, String> map, String deviceSn, String plantId) {
        map.put("deviceSn", deviceSn);
        if (!TextUtils.isEmpty(plantId)) {
            map.put("plantId", plantId);
        }
    }
}
