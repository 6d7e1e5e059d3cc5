/*
 * Carries an ammeter-binding result from any sender to screens that are listening, using the
 * app-wide LocalBroadcastManager. watch creates a new receiver, registers it for one action and
 * removes it automatically when the given lifecycle is destroyed. notifyAmmeterBind puts a boolean
 * into an intent with that action, and each registered receiver passes it to its callback.
 */
package com.welbedex.shinephone.server.balcony.monitor;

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
 * @Desc: 电表绑定监听器
 */
public class AmmeterBindMonitor extends BroadcastReceiver implements LifecycleObserver {

    /**
     * The filter in watch and the intent in notifyAmmeterBind both use this action, so only
     * receivers created by watch get these broadcasts.
     */
    private static final String KEY_ACTION_AMMETER_BIND = "key_action_ammeter_bind";
    private static final String KEY_ACTION_RESULT = "key_action_result";

    /**
     * Public, and set to null by unWatch, so onReceive must check it before calling.
     */
    public AmmeterBindMonitor.OnAmmeterBindCallback callback;

    /**
     * Each call creates and registers its own receiver, so calling it twice for one screen
     * delivers every result twice.
     */
    public static AmmeterBindMonitor watch(Lifecycle lifecycle, OnAmmeterBindCallback onAmmeterBindCallback) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KEY_ACTION_AMMETER_BIND);
        AmmeterBindMonitor ammeterBindMonitor = new AmmeterBindMonitor();
        ammeterBindMonitor.callback = onAmmeterBindCallback;
        lifecycle.addObserver(ammeterBindMonitor);
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).registerReceiver(ammeterBindMonitor, intentFilter);
        return ammeterBindMonitor;
    }

    /**
     * LocalBroadcastManager.sendBroadcast only queues the intent; callbacks run later on the main
     * thread, not inside this call.
     */
    public static void notifyAmmeterBind(boolean isBindingSuccess) {
        Intent intent = new Intent(KEY_ACTION_AMMETER_BIND);
        intent.putExtra(KEY_ACTION_RESULT, isBindingSuccess);
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).sendBroadcast(intent);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (KEY_ACTION_AMMETER_BIND.equals(intent.getAction())) {
            if (callback != null) {
                // A missing extra reads as false, so it is handled as a failed binding.
                callback.onAmmeterBind(intent.getBooleanExtra(KEY_ACTION_RESULT, false));
            }
        }
    }

    /**
     * Runs on the owner's ON_DESTROY; without it the receiver, and the callback that may hold the
     * screen, stay registered in the app-wide manager.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unWatch() {
        callback = null;
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).unregisterReceiver(this);
    }


    public interface OnAmmeterBindCallback {
        void onAmmeterBind(boolean isBindingSuccess);
    }

}
