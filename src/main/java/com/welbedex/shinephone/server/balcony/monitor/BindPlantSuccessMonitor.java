/*
 * Sends a plant-binding success event, carrying the plant id, to screens that are listening, using
 * the app-wide LocalBroadcastManager. watch creates a new receiver, registers it for one action
 * and removes it automatically when the given lifecycle is destroyed. notifyBindPlantSuccess
 * broadcasts the id, and each registered receiver passes it to its callback.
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

public class BindPlantSuccessMonitor extends BroadcastReceiver implements LifecycleObserver {

    /**
     * watch's filter and notifyBindPlantSuccess's intent both use this action, so the two sides
     * must keep the same constant.
     */
    private static final String KEY_ACTION_BIND_PLANT_SUCCESS = "key_action_bind_plant_success";
    private static final String KEY_PLANT_ID = "key_plant_id";

    /**
     * Public, and set to null by unWatch, which is why onReceive checks it first.
     */
    public BindPlantSuccessMonitor.BindPlantSuccessCallback callback;

    /**
     * Every call registers a separate receiver, so two watches from one screen each receive every
     * event.
     */
    public static BindPlantSuccessMonitor watch(Lifecycle lifecycle, BindPlantSuccessCallback bindPlantSuccessCallback) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KEY_ACTION_BIND_PLANT_SUCCESS);
        BindPlantSuccessMonitor bindPlantSuccessMonitor = new BindPlantSuccessMonitor();
        bindPlantSuccessMonitor.callback = bindPlantSuccessCallback;
        lifecycle.addObserver(bindPlantSuccessMonitor);
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).registerReceiver(bindPlantSuccessMonitor, intentFilter);
        return bindPlantSuccessMonitor;
    }

    /**
     * A null plantId is still broadcast, and receivers then get null.
     */
    public static void notifyBindPlantSuccess(String plantId) {
        Intent intent = new Intent(KEY_ACTION_BIND_PLANT_SUCCESS);
        intent.putExtra(KEY_PLANT_ID, plantId);
        // Sending is asynchronous: callbacks run later on the main thread, not during this call.
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).sendBroadcast(intent);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (KEY_ACTION_BIND_PLANT_SUCCESS.equals(intent.getAction())) {
            if (callback != null) {
                // getStringExtra returns null when the extra is missing, so callbacks must allow a
                // null id.
                callback.bindPlantSuccess(intent.getStringExtra(KEY_PLANT_ID));
            }
        }
    }

    /**
     * Tied to ON_DESTROY so that the receiver and its callback do not stay in the app-wide manager
     * after the screen is gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unWatch() {
        callback = null;
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).unregisterReceiver(this);
    }


    public interface BindPlantSuccessCallback {
        void bindPlantSuccess(String plantId);
    }
}
