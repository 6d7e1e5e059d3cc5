/*
 * Each watch call ties a new receiver to one lifecycle and registers it with the app-wide
 * LocalBroadcastManager, so a single notifyBleDisconnect reaches every screen currently watched.
 * On ON_DESTROY the receiver drops its callback and unregisters itself, so a destroyed screen is
 * neither called nor kept alive by the manager.
 */
package com.welbedex.local.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbedex.local.ApplicationImpl;

/**
 * Local broadcast that tells the watching screens the BLE link dropped without the app closing it.
 * A screen is watched until its lifecycle reaches ON_DESTROY; the callback runs on the main thread.
 */
public class BleDisconnectMonitor extends BroadcastReceiver implements LifecycleObserver {

    private static final String KEY_ACTION_BLE_DISCONNECT = "key_action_ble_disconnect";
    private BleDisconnectCallback callback;

    /**
     * Callers need not keep the returned monitor: the lifecycle and the broadcast manager both
     * hold it until ON_DESTROY.
     */
    public static BleDisconnectMonitor watch(Lifecycle lifecycle, BleDisconnectCallback callback) {
        BleDisconnectMonitor monitor = new BleDisconnectMonitor();
        monitor.callback = callback;
        lifecycle.addObserver(monitor);
        LocalBroadcastManager.getInstance(ApplicationImpl.INSTANCE()).registerReceiver(monitor, new IntentFilter(KEY_ACTION_BLE_DISCONNECT));
        return monitor;
    }

    public static void notifyBleDisconnect() {
        // sendBroadcast only queues the intent; the callbacks run later on the main thread, not
        // inside this call.
        LocalBroadcastManager.getInstance(ApplicationImpl.INSTANCE()).sendBroadcast(new Intent(KEY_ACTION_BLE_DISCONNECT));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Once unWatch has cleared the callback, a late intent is ignored.
        if (callback != null && KEY_ACTION_BLE_DISCONNECT.equals(intent.getAction())) {
            callback.bleDisconnect();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unWatch() {
        callback = null;
        LocalBroadcastManager.getInstance(ApplicationImpl.INSTANCE()).unregisterReceiver(this);
    }

    public interface BleDisconnectCallback {
        void bleDisconnect();
    }
}
