/*
 * Passes a "nick name edited" event between screens in the same process through
 * LocalBroadcastManager. notifyEditNoahNickNameSuccess broadcasts the new name. Each receiver
 * created by watch hands that name to its callback until the owning lifecycle reaches ON_DESTROY,
 * when the receiver detaches itself.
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

import com.welbedex.shinephone.ShineApplication;

public class EditNoahNickNameMonitor extends BroadcastReceiver implements LifecycleObserver {

    private static final String KEY_ACTION_EDIT_NOAH_NICK_NAME_SUCCESS = "key_action_edit_noah_nick_name_success";
    private static final String KEY_NOAH_NICK_NAME = "key_noah_nick_name";

    public EditNoahNickNameSuccessCallback callback;

    /**
     * Registers against the application context, so the registration holds no reference to the
     * caller's context. The caller needs to do nothing more with the returned monitor, because
     * unWatch runs on ON_DESTROY.
     */
    public static EditNoahNickNameMonitor watch(Lifecycle lifecycle, EditNoahNickNameSuccessCallback callback) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KEY_ACTION_EDIT_NOAH_NICK_NAME_SUCCESS);
        EditNoahNickNameMonitor monitor = new EditNoahNickNameMonitor();
        monitor.callback = callback;
        lifecycle.addObserver(monitor);
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).registerReceiver(monitor, intentFilter);
        return monitor;
    }

    public static void notifyEditNoahNickNameSuccess(String newNickName) {
        Intent intent = new Intent(KEY_ACTION_EDIT_NOAH_NICK_NAME_SUCCESS);
        intent.putExtra(KEY_NOAH_NICK_NAME, newNickName);
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (KEY_ACTION_EDIT_NOAH_NICK_NAME_SUCCESS.equals(action)) {
            if (callback != null) {
                // If the sender passed null, the callback receives null.
                callback.editNoahNickNameSuccess(intent.getStringExtra(KEY_NOAH_NICK_NAME));
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unWatch() {
        callback = null;
        // Unregistering removes the receiver from the process-wide manager, which would otherwise
        // keep it alive after its owner is gone.
        LocalBroadcastManager.getInstance(ShineApplication.getContext()).unregisterReceiver(this);
    }

    public interface EditNoahNickNameSuccessCallback {
        void editNoahNickNameSuccess(String newNickName);
    }
}
