/*
 * Signals within the process, through LocalBroadcastManager, that a device was associated with an
 * inverter, and carries that inverter's serial. watch ties one receiver to a lifecycle and
 * registers it for the single action. notifyNoahAssociativeToInverterSuccess broadcasts to every
 * registered receiver. Each receiver passes the serial to its callback until ON_DESTROY runs
 * unWatch.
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

public class NoahAssociativeToInverterSuccessMonitor extends BroadcastReceiver implements LifecycleObserver {

    private static final String KEY_ACTION_NOAH_ASSOCIATIVE_TO_INVERTER_SUCCESS = "key_action_noah_associative_to_inverter_success";
    private static final String KEY_ASSOCIATED_INVERTER_SN = "key_associated_inverter_sn";
    public NoahAssociativeToInverterSuccessCallback callback;

    /**
     * Each call creates a new receiver, so watching twice on one lifecycle delivers every
     * broadcast twice.
     */
    public static NoahAssociativeToInverterSuccessMonitor watch(Lifecycle lifecycle, NoahAssociativeToInverterSuccessCallback callback) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KEY_ACTION_NOAH_ASSOCIATIVE_TO_INVERTER_SUCCESS);
        NoahAssociativeToInverterSuccessMonitor monitor = new NoahAssociativeToInverterSuccessMonitor();
        monitor.callback = callback;
        lifecycle.addObserver(monitor);
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).registerReceiver(monitor, intentFilter);
        return monitor;
    }

    /**
     * LocalBroadcastManager delivers this intent asynchronously on the main thread to each
     * receiver registered for the action.
     */
    public static void notifyNoahAssociativeToInverterSuccess(String associatedInverterSn) {
        Intent intent = new Intent(KEY_ACTION_NOAH_ASSOCIATIVE_TO_INVERTER_SUCCESS);
        intent.putExtra(KEY_ASSOCIATED_INVERTER_SN, associatedInverterSn);
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (KEY_ACTION_NOAH_ASSOCIATIVE_TO_INVERTER_SUCCESS.equals(action)) {
            if (callback != null) {
                // A missing serial extra reaches the callback as null.
                callback.noahAssociativeToInverterSuccess(intent.getStringExtra(KEY_ASSOCIATED_INVERTER_SN));
            }
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unWatch() {
        callback = null;
        // Unregistering removes the receiver from the process-wide manager, which would otherwise
        // keep it and its callback alive after the owner is destroyed.
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).unregisterReceiver(this);
    }

    public interface NoahAssociativeToInverterSuccessCallback {
        void noahAssociativeToInverterSuccess(String associatedInverterSn);
    }
}
