/*
 * Carries a payload-free, in-process signal from any caller of
 * notifyVeta2000ConfigMeterJumpToWorkMode to every receiver currently registered through watch.
 * watch builds a receiver for the single action, hands it the callback, adds it as an observer of
 * the given Lifecycle and registers it with LocalBroadcastManager. On ON_DESTROY, unWatch drops
 * the callback and unregisters the receiver.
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

public class Veta2000ConfigMeterJumpToWorkModeMonitor extends BroadcastReceiver implements LifecycleObserver {

    /**
     * Shared by notify and the filter in watch, so both sides must agree on this exact string or
     * nothing is delivered.
     */
    private static final String KEY_ACTION_VETA2000_CONFIG_METER_JUMP_TO_WORK_MODE = "key_action_veta2000_config_meter_jump_to_work_mode";

    public Veta2000ConfigMeterJumpToWorkModeCallback callback;

    /**
     * Each call creates and registers its own receiver, so two watches on one lifecycle both fire
     * for a single notification.
     */
    public static Veta2000ConfigMeterJumpToWorkModeMonitor watch(Lifecycle lifecycle, Veta2000ConfigMeterJumpToWorkModeCallback callback) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KEY_ACTION_VETA2000_CONFIG_METER_JUMP_TO_WORK_MODE);
        Veta2000ConfigMeterJumpToWorkModeMonitor inverterDeletedMonitor = new Veta2000ConfigMeterJumpToWorkModeMonitor();
        inverterDeletedMonitor.callback = callback;
        lifecycle.addObserver(inverterDeletedMonitor);
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).registerReceiver(inverterDeletedMonitor, intentFilter);
        return inverterDeletedMonitor;
    }

    public static void notifyVeta2000ConfigMeterJumpToWorkMode() {
        Intent intent = new Intent(KEY_ACTION_VETA2000_CONFIG_METER_JUMP_TO_WORK_MODE);
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (KEY_ACTION_VETA2000_CONFIG_METER_JUMP_TO_WORK_MODE.equals(intent.getAction())) {
            // unWatch nulls the callback before unregistering, and this check keeps any delivery
            // seen after that from calling a cleared callback.
            if (callback != null) {
                callback.veta2000ConfigMeterJumpToWorkMode();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unWatch() {
        this.callback = null;
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).unregisterReceiver(this);
    }

    public interface Veta2000ConfigMeterJumpToWorkModeCallback {
        void veta2000ConfigMeterJumpToWorkMode();
    }
}
