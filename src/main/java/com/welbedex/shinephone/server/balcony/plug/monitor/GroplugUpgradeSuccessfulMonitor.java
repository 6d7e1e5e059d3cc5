/*
 * Relays plug firmware-upgrade success across screens inside the app process through
 * LocalBroadcastManager. A sender calls notifyGroplugUpgradeSuccess with the new version. Every
 * monitor created by watch and still registered then hands that version to its callback. Each
 * monitor ties its registration to a Lifecycle, so when that owner is destroyed the monitor
 * unregisters itself and drops its callback.
 */
package com.welbedex.shinephone.server.balcony.plug.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbedex.common.base.BaseApplication;

public class GroplugUpgradeSuccessfulMonitor extends BroadcastReceiver implements LifecycleObserver {

    private static final String KEY_ACTION_GROPLUG_UPGRADE_SUCCESS = "key_action_groplug_upgrade_success";
    private static final String KEY_NEW_VERSION = "key_new_version";

    /**
     * Registers the monitor both as a lifecycle observer and as a local receiver, so callers do
     * not have to unregister it by hand.
     */
    public static GroplugUpgradeSuccessfulMonitor watch(Lifecycle lifecycle, GroplugUpgradeSuccessCallback callback) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KEY_ACTION_GROPLUG_UPGRADE_SUCCESS);
        GroplugUpgradeSuccessfulMonitor monitor = new GroplugUpgradeSuccessfulMonitor();
        monitor.callback = callback;
        lifecycle.addObserver(monitor);
        LocalBroadcastManager.getInstance(BaseApplication.getContext())
                .registerReceiver(monitor, intentFilter);
        return monitor;
    }
    public GroplugUpgradeSuccessCallback callback;

    /**
     * LocalBroadcastManager delivers asynchronously, so callbacks run after this returns and only
     * reach receivers in this process.
     */
    public static void notifyGroplugUpgradeSuccess(String newVersion) {
        Intent intent = new Intent(KEY_ACTION_GROPLUG_UPGRADE_SUCCESS);
        intent.putExtra(KEY_NEW_VERSION, newVersion);
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (KEY_ACTION_GROPLUG_UPGRADE_SUCCESS.equals(intent.getAction())) {
            if (callback != null) {
                callback.groplugUpgradeSuccess(intent.getStringExtra(KEY_NEW_VERSION));
            }
        }
    }


    /**
     * Runs on ON_DESTROY. With the callback cleared, the null check in onReceive ignores any
     * delivery that still arrives.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unWatch() {
        callback = null;
        LocalBroadcastManager.getInstance(BaseApplication.getContext())
                .unregisterReceiver(this);
    }

    public interface GroplugUpgradeSuccessCallback {
        void groplugUpgradeSuccess(String newVersion);
    }
}
