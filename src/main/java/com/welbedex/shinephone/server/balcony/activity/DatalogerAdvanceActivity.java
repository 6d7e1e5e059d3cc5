package com.welbedex.shinephone.server.balcony.activity;

import android.content.Context;
import android.content.Intent;

import com.welbedex.shinephone.server.balcony.nexa2000.advance.Nexa2000AdvanceActivity;

/**
 * Local advanced settings of the datalogger built into a Noah2000 (bleType 61): the same basic,
 * router, server and time tabs over the connected BLE client as the Nexa2000's.
 */
public class DatalogerAdvanceActivity extends Nexa2000AdvanceActivity {
    private static final String KEY_BLE_TYPE = "key_ble_type";
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void start(Context context, int bleType) {
            Intent intent = new Intent(context, DatalogerAdvanceActivity.class);
            intent.putExtra(KEY_BLE_TYPE, bleType);
            context.startActivity(intent);
        }
    }
}
