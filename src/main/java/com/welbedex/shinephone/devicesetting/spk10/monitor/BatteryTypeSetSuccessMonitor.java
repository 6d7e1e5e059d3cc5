/*
 * Relays a "battery type set" event inside the app process through the application-wide
 * LocalBroadcastManager. notifyBatteryTypeSetSuccess sends an intent with a fixed action, and
 * every monitor registered through watch receives it and runs its callback. watch also adds the
 * monitor as an observer on a Lifecycle, so on ON_DESTROY it clears its callback and unregisters
 * itself. The sender needs no reference to any receiver.
 */
package com.welbedex.shinephone.devicesetting.spk10.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbedex.shinephone.ShineApplication;

/**
 * 使用 LocalBroadcastManager 订阅事件
 */
public class BatteryTypeSetSuccessMonitor extends BroadcastReceiver implements LifecycleObserver {

    /**
     * The filter in watch and the intent in notifyBatteryTypeSetSuccess use this same action.
     */
    private static final String KEY_ACTION_BATTERY_TYPE_SET_SUCCESS = "key_action_battery_type_set_success";
    public BatteryTypeSetSuccessCallback callback;

    /**
     * 注册广播
     */
    public static BatteryTypeSetSuccessMonitor watch(Lifecycle lifecycle, BatteryTypeSetSuccessCallback callback) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KEY_ACTION_BATTERY_TYPE_SET_SUCCESS);
        BatteryTypeSetSuccessMonitor monitor = new BatteryTypeSetSuccessMonitor();
        monitor.callback = callback;
        // Observing the lifecycle is what makes unWatch run on ON_DESTROY, so the registration
        // below is removed without an explicit call.
        lifecycle.addObserver(monitor);
        LocalBroadcastManager.getInstance(ShineApplication.getInstance()).registerReceiver(monitor, intentFilter);
        return monitor;
    }

    /**
     * 发出通知
     */
    public static void notifyBatteryTypeSetSuccess() {
        LocalBroadcastManager.getInstance(ShineApplication.getInstance()).sendBroadcast(new Intent(KEY_ACTION_BATTERY_TYPE_SET_SUCCESS));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked again, and a callback that unWatch has already cleared is skipped.
        if (KEY_ACTION_BATTERY_TYPE_SET_SUCCESS.equals(intent.getAction())) {
            if (callback != null) {
                callback.batteryTypeSetSuccess();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unWatch() {
        // Clearing the callback first means any later delivery to this monitor does nothing.
        callback = null;
        LocalBroadcastManager.getInstance(ShineApplication.getInstance()).unregisterReceiver(BatteryTypeSetSuccessMonitor.this);
    }

    public interface BatteryTypeSetSuccessCallback {
        void batteryTypeSetSuccess();
    }
}
