/*
 * Relays a payload-free local broadcast to callbacks whose registration is tied to an Android
 * Lifecycle. watch creates a monitor, adds it as a lifecycle observer and registers it with
 * LocalBroadcastManager on the application context for a single action. Any code can then call
 * notifyAura5000ConfigMeterJumpToWorkMode, and every monitor still registered runs its callback.
 * On ON_DESTROY, unWatch clears the callback and unregisters the receiver, so each watch call
 * needs a lifecycle that is eventually destroyed.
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

public class Aura5000ConfigMeterJumpToWorkModeMonitor extends BroadcastReceiver implements LifecycleObserver {

    private static final String KEY_ACTION_AURA5000_CONFIG_METER_JUMP_TO_WORK_MODE = "key_action_aura5000_config_meter_jump_to_work_mode";
    public Aura5000ConfigMeterJumpToWorkModeCallback callback;

    public interface Aura5000ConfigMeterJumpToWorkModeCallback {
        void aura5000ConfigMeterJumpToWorkMode();
    }

    /**
     * The same instance is both the lifecycle observer and the receiver, so the destroy event
     * unregisters exactly what was registered here.
     */
    public static Aura5000ConfigMeterJumpToWorkModeMonitor watch(Lifecycle lifecycle, Aura5000ConfigMeterJumpToWorkModeCallback callback) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KEY_ACTION_AURA5000_CONFIG_METER_JUMP_TO_WORK_MODE);
        Aura5000ConfigMeterJumpToWorkModeMonitor monitor = new Aura5000ConfigMeterJumpToWorkModeMonitor();
        monitor.callback = callback;
        lifecycle.addObserver(monitor);
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).registerReceiver(monitor, intentFilter);
        return monitor;
    }

    public static void notifyAura5000ConfigMeterJumpToWorkMode() {
        Intent intent = new Intent(KEY_ACTION_AURA5000_CONFIG_METER_JUMP_TO_WORK_MODE);
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (KEY_ACTION_AURA5000_CONFIG_METER_JUMP_TO_WORK_MODE.equals(intent.getAction())) {
            if (null != callback) {
                callback.aura5000ConfigMeterJumpToWorkMode();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unWatch() {
        // Nulling the callback as well as unregistering means the monitor stops holding the
        // owner's callback after destroy, and onReceive's null check skips any later delivery.
        callback = null;
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).unregisterReceiver(this);
    }

}
