/*
 * Announces an upgrade-success event inside the process through LocalBroadcastManager, carrying
 * the new version string. notifyVeta2000UpgradeSuccess puts the version in an extra on the action
 * intent, and each receiver created by watch reads it back under the same key and hands it to its
 * callback. watch adds the receiver as an observer of the given Lifecycle and registers it.
 * unWatch runs on ON_DESTROY, clears the callback and unregisters.
 */
package com.welbedex.shinephone.server.balcony.veta2000.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbedex.shinephone.ShineApplication;

public class Veta2000UpgradeSuccessfulMonitor extends BroadcastReceiver implements LifecycleObserver {

    /**
     * Extra key shared by sender and receiver; if the two differed, the callback would always get
     * null.
     */
    private static final String KEY_NEW_VERSION = "key_new_version";
    private static final String KEY_ACTION_VETA2000_UPGRADE_SUCCESS = "key_action_veta2000_upgrade_success";

    public Veta2000UpgradeSuccessCallback callback;

    public static Veta2000UpgradeSuccessfulMonitor watch(Lifecycle lifecycle, Veta2000UpgradeSuccessCallback callback) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KEY_ACTION_VETA2000_UPGRADE_SUCCESS);
        Veta2000UpgradeSuccessfulMonitor inverterDeletedMonitor = new Veta2000UpgradeSuccessfulMonitor();
        inverterDeletedMonitor.callback = callback;
        lifecycle.addObserver(inverterDeletedMonitor);
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).registerReceiver(inverterDeletedMonitor, intentFilter);
        return inverterDeletedMonitor;
    }

    public static void notifyVeta2000UpgradeSuccess(String newVersion) {
        Intent intent = new Intent(KEY_ACTION_VETA2000_UPGRADE_SUCCESS);
        // A null newVersion is sent unchanged, and the callback then receives null, the same as
        // for an intent without the extra.
        intent.putExtra(KEY_NEW_VERSION, newVersion);
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (KEY_ACTION_VETA2000_UPGRADE_SUCCESS.equals(intent.getAction())) {
            // The callback is null once unWatch has run, and this check skips any delivery after
            // that.
            if (callback != null) {
                callback.veta2000UpgradeSuccess(intent.getStringExtra(KEY_NEW_VERSION));
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unWatch() {
        this.callback = null;
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).unregisterReceiver(this);
    }

    public interface Veta2000UpgradeSuccessCallback {
        void veta2000UpgradeSuccess(String newVersion);
    }
}
