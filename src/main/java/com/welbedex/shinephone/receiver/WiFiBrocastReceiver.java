/*
 * Wraps a broadcast receiver that a screen registers and unregisters itself, and forwards Wi-Fi
 * events to a WifiChangeLiseners callback. Scan results go to scanResultAction. Network state,
 * Wi-Fi on/off and connectivity changes all go to wifiStateChange.
 */
package com.welbedex.shinephone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

/**
 * Tells a screen when the phone's Wi-Fi scan results or Wi-Fi connection change.
 */
public class WiFiBrocastReceiver extends BroadcastReceiver {
    private final Context context;
    private final WifiChangeLiseners liseners;

    public interface WifiChangeLiseners {
        void scanResultAction();

        void wifiStateChange();
    }

    public WiFiBrocastReceiver(Context context, WifiChangeLiseners liseners) {
        this.context = context;
        this.liseners = liseners;
    }

    /**
     * No callback arrives until this is called, and it should be paired with unRegister on the
     * same context.
     */
    public void register() {
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(this, filter);
    }

    public void unRegister() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException;
        // catching it lets unRegister run twice, or before register, without crashing.
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any of the other three actions in the filter counts as a state change.
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
            liseners.scanResultAction();
        } else {
            liseners.wifiStateChange();
        }
    }
}
