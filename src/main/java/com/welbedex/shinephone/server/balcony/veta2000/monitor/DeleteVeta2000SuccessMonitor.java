/*
 * Relays a payload-free deletion-success signal inside the process through LocalBroadcastManager.
 * Any code calls notifyDeleteVeta2000Success to send it. A screen calls watch with its Lifecycle
 * and a callback, which creates a receiver, registers it for the action and ties its removal to
 * ON_DESTROY. Each delivery invokes the callback, and unWatch clears the callback before
 * unregistering.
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

public class DeleteVeta2000SuccessMonitor extends BroadcastReceiver implements LifecycleObserver {

    /**
     * The sender and the filter both read this constant, so the action string only needs changing
     * here to stay in sync.
     */
    private static final String KEY_ACTION_DELETE_VETA2000_SUCCESS = "key_action_delect_veta2000_success";

    public DeleteVeta2000SuccessCallback callback;

    /**
     * Callers need not keep the returned monitor for cleanup, because the lifecycle observer
     * registration is what runs unWatch on destroy.
     */
    public static DeleteVeta2000SuccessMonitor watch(Lifecycle lifecycle, DeleteVeta2000SuccessCallback callback) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KEY_ACTION_DELETE_VETA2000_SUCCESS);
        DeleteVeta2000SuccessMonitor inverterDeletedMonitor = new DeleteVeta2000SuccessMonitor();
        inverterDeletedMonitor.callback = callback;
        lifecycle.addObserver(inverterDeletedMonitor);
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).registerReceiver(inverterDeletedMonitor, intentFilter);
        return inverterDeletedMonitor;
    }

    public static void notifyDeleteVeta2000Success() {
        Intent intent = new Intent(KEY_ACTION_DELETE_VETA2000_SUCCESS);
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (KEY_ACTION_DELETE_VETA2000_SUCCESS.equals(intent.getAction())) {
            // Guards against a delivery that arrives after unWatch has cleared the callback.
            if (callback != null) {
                callback.deleteVeta2000Success();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unWatch() {
        this.callback = null;
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).unregisterReceiver(this);
    }

    public interface DeleteVeta2000SuccessCallback {
        void deleteVeta2000Success();
    }
}
