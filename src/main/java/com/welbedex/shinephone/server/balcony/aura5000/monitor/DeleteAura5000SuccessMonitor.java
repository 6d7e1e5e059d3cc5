/*
 * Signals within the app process that an Aura5000 device was deleted, to every listener registered
 * through watch. Registration and sending both go through LocalBroadcastManager on
 * ShineApplication's context. Each monitor adds itself as a lifecycle observer, so unWatch runs on
 * ON_DESTROY to clear the callback and unregister. Callers invoke notifyDeleteAura5000Success, and
 * each monitor still registered at that moment calls its callback with no payload.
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

import com.welbedex.shinephone.ShineApplication;

public class DeleteAura5000SuccessMonitor extends BroadcastReceiver implements LifecycleObserver {

    /**
     * Both watch and notify read this constant, so changing it changes both ends together; a
     * receiver built with any other string would never match.
     */
    private static final String KEY_ACTION_DELETE_AURA5000_SUCCESS = "key_action_delect_aura5000_success";

    public DeleteAura5000SuccessCallback callback;

    public interface DeleteAura5000SuccessCallback {
        void deleteAura5000Success();
    }

    public static DeleteAura5000SuccessMonitor watch(Lifecycle lifecycle, DeleteAura5000SuccessCallback callback) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KEY_ACTION_DELETE_AURA5000_SUCCESS);
        DeleteAura5000SuccessMonitor monitor = new DeleteAura5000SuccessMonitor();
        monitor.callback = callback;
        lifecycle.addObserver(monitor);
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).registerReceiver(monitor, intentFilter);
        return monitor;
    }

    public static void notifyDeleteAura5000Success() {
        Intent intent = new Intent(KEY_ACTION_DELETE_AURA5000_SUCCESS);
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (KEY_ACTION_DELETE_AURA5000_SUCCESS.equals(intent.getAction())) {
            if (null != callback) {
                callback.deleteAura5000Success();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unWatch() {
        callback = null;
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).unregisterReceiver(this);
    }

}
