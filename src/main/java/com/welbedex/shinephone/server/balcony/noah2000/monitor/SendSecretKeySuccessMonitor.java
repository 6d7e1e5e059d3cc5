/*
 * Passes the outcome of sending a secret key from the sender to any watching screen through the
 * app-wide LocalBroadcastManager. watch registers a new receiver and binds it to a Lifecycle, so
 * unWatch runs on ON_DESTROY. notifySendSecretKeySuccess broadcasts a boolean, and onReceive hands
 * it to the callback. A screen must be watching before the broadcast is sent, because local
 * broadcasts are not kept for later receivers.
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

public class SendSecretKeySuccessMonitor extends BroadcastReceiver implements LifecycleObserver {

    private static final String KEY_ACTION_SEND_SECRET_KEY_SUCCESS = "key_action_send_secret_key_success";
    private static final String KEY_IS_SEND_SECRET_KEY_SUCCESS = "key_is_send_secret_key_success";
    public SendSecretKeySuccessCallback callback;

    /**
     * Each call creates its own receiver, so every live watcher gets each broadcast.
     */
    public static SendSecretKeySuccessMonitor watch(Lifecycle lifecycle, SendSecretKeySuccessCallback callback) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KEY_ACTION_SEND_SECRET_KEY_SUCCESS);
        SendSecretKeySuccessMonitor monitor = new SendSecretKeySuccessMonitor();
        monitor.callback = callback;
        lifecycle.addObserver(monitor);
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).registerReceiver(monitor, intentFilter);
        return monitor;
    }

    /**
     * Delivery is asynchronous: the callback runs later, on the main thread.
     */
    public static void notifySendSecretKeySuccess(boolean isSendSecretKeySuccess) {
        Intent intent = new Intent(KEY_ACTION_SEND_SECRET_KEY_SUCCESS);
        intent.putExtra(KEY_IS_SEND_SECRET_KEY_SUCCESS, isSendSecretKeySuccess);
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (KEY_ACTION_SEND_SECRET_KEY_SUCCESS.equals(action)) {
            if (callback != null) {
                // If the extra is missing, the outcome is read as false.
                callback.sendSecretKeySuccess(intent.getBooleanExtra(KEY_IS_SEND_SECRET_KEY_SUCCESS, false));
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unWatch() {
        // With the callback cleared, this receiver ignores any broadcast still delivered to it.
        callback = null;
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).unregisterReceiver(this);
    }

    public interface SendSecretKeySuccessCallback {
        void sendSecretKeySuccess(boolean isSendSecretKeySuccess);
    }
}
