/*
 * Static checks of the Bluetooth adapter and the location service, plus intents that send the user
 * to switch either one on.
 */
package com.welbedex.common.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.location.LocationManagerCompat;

/**
 * Bluetooth and location switches, which BLE scanning needs.
 */
public class BluetoothUtils {

    public static boolean isBluetoothOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Also false on devices that have no Bluetooth adapter at all.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Asks the user to switch Bluetooth on; the answer comes to onActivityResult with requestCode.
     */
    public static void openBluetooth(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // LocationManagerCompat also covers Android versions whose LocationManager lacks
        // isLocationEnabled.
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    public static void gotoLocServiceSettings(Activity activity) {
        // startActivity returns no result, so callers have to check isLocationEnabled again once
        // the user comes back.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
