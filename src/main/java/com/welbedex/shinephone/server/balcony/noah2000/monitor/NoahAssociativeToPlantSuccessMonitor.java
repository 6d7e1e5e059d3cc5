/*
 * Signals within the process, through LocalBroadcastManager, that a device was associated with a
 * plant. The event carries no data. watch binds a receiver to a lifecycle and registers it for the
 * one action. Each notify call reaches every registered receiver, which invokes its callback until
 * ON_DESTROY detaches it.
 */
package com.welbedex.shinephone.server.balcony.noah2000.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbedex.common.base.BaseApplication;

public class NoahAssociativeToPlantSuccessMonitor extends BroadcastReceiver implements LifecycleObserver {

    private static final String KEY_ACTION_NOAH_ASSOCIATIVE_TO_PLANT_SUCCESS = "key_action_noah_associative_to_plant_success";
    public NoahAssociativeToPlantSuccessCallback callback;

    public static NoahAssociativeToPlantSuccessMonitor watch(Lifecycle lifecycle, NoahAssociativeToPlantSuccessCallback callback) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KEY_ACTION_NOAH_ASSOCIATIVE_TO_PLANT_SUCCESS);
        NoahAssociativeToPlantSuccessMonitor monitor = new NoahAssociativeToPlantSuccessMonitor();
        monitor.callback = callback;
        lifecycle.addObserver(monitor);
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).registerReceiver(monitor, intentFilter);
        return monitor;
    }

    /**
     * The intent has no extras, so receivers only learn that an association happened, not which
     * one.
     */
    public static void notifyNoahAssociativeToPlantSuccess() {
        Intent intent = new Intent(KEY_ACTION_NOAH_ASSOCIATIVE_TO_PLANT_SUCCESS);
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (KEY_ACTION_NOAH_ASSOCIATIVE_TO_PLANT_SUCCESS.equals(action)) {
            // After unWatch the callback is null, and nothing is invoked.
            if (callback != null) {
                callback.noahAssociativeToPlantSuccess();
            }
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unWatch() {
        // Clearing callback drops this receiver's reference to the owner's callback object before
        // the receiver is unregistered from the shared manager.
        callback = null;
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).unregisterReceiver(this);
    }

    public interface NoahAssociativeToPlantSuccessCallback {
        void noahAssociativeToPlantSuccess();
    }
}
