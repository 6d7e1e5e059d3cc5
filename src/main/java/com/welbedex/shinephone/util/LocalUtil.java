package com.welbedex.shinephone.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.welbedex.common.utils.BluetoothUtils;

/**
 * Location switch of the phone, which Wi-Fi names and Bluetooth scans need.
 */
public class LocalUtil {
    public static boolean checkGPSIsOpen(Context context) {
        return BluetoothUtils.isLocationEnabled(context);
    }

    public static void goToOpenGPS(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
