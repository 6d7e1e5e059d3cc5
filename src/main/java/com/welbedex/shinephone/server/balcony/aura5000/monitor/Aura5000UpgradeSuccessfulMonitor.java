/*
 * Carries a version string from an upgrade-success sender to lifecycle-bound listeners through an
 * in-process local broadcast. watch creates a monitor, binds it to the given Lifecycle and
 * registers it for one action. notifyAura5000UpgradeSuccess stores the version as an intent extra
 * and sends it. onReceive reads that extra back and hands it to the callback. On ON_DESTROY,
 * unWatch drops the callback and unregisters, so a monitor stops receiving once its owner is
 * destroyed.
 */
package com.welbedex.shinephone.server.balcony.aura5000.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbedex.common.base.BaseApplication;

public class Aura5000UpgradeSuccessfulMonitor extends BroadcastReceiver implements LifecycleObserver {

    private static final String KEY_ACTION_AURA5000_UPGRADE_SUCCESS = "key_action_aura5000_upgrade_success";
    /**
     * Shared by sender and receiver; if the two sides used different keys, the callback would
     * receive null.
     */
    private static final String KEY_NEW_VERSION = "key_new_version";

    public Aura5000UpgradeSuccessCallback callback;

    public interface Aura5000UpgradeSuccessCallback {
        void aura5000UpgradeSuccess(String newVersion);
    }

    public static Aura5000UpgradeSuccessfulMonitor watch(Lifecycle lifecycle, Aura5000UpgradeSuccessCallback callback) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KEY_ACTION_AURA5000_UPGRADE_SUCCESS);
        Aura5000UpgradeSuccessfulMonitor monitor = new Aura5000UpgradeSuccessfulMonitor();
        monitor.callback = callback;
        lifecycle.addObserver(monitor);
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).registerReceiver(monitor, intentFilter);
        return monitor;
    }

    public static void notifyAura5000UpgradeSuccess(String newVersion) {
        Intent intent = new Intent(KEY_ACTION_AURA5000_UPGRADE_SUCCESS);
        intent.putExtra(KEY_NEW_VERSION, newVersion);
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (KEY_ACTION_AURA5000_UPGRADE_SUCCESS.equals(intent.getAction())) {
            if (null != callback) {
                // getStringExtra gives null when the extra is absent, and a null newVersion passed
                // to notify also arrives here as null.
                callback.aura5000UpgradeSuccess(intent.getStringExtra(KEY_NEW_VERSION));
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unWatch() {
        callback = null;
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).unregisterReceiver(this);
    }


}
