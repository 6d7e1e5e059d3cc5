/*
 * Subclasses call register with a new instance and a lifecycle to start receiving, and call send
 * to fire their action through the app-wide LocalBroadcastManager. onReceive passes the extra text
 * to onEvent until ON_DESTROY, when unWatch stops delivery and unregisters the receiver.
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

import com.welbedex.common.base.BaseApplication;

/**
 * Base of the balcony event monitors: a local broadcast receiver for one action, registered for a
 * lifecycle until ON_DESTROY. The event may carry one text value.
 */
public abstract class BalconyMonitor extends BroadcastReceiver implements LifecycleObserver {
    private static final String KEY_VALUE = "key_value";
    private final String action;
    /**
     * Cleared in unWatch. onReceive checks it, together with the action, before calling onEvent.
     */
    private boolean watching = true;

    protected BalconyMonitor(String action) {
        this.action = action;
    }

    protected static <M extends BalconyMonitor> M register(M monitor, Lifecycle lifecycle) {
        lifecycle.addObserver(monitor);
        // Registered on the application's broadcast manager rather than an activity's. unWatch is
        // the place in this code that removes it.
        LocalBroadcastManager.getInstance(BaseApplication.getBaseApplication()).registerReceiver(monitor, new IntentFilter(((BalconyMonitor) monitor).action));
        return monitor;
    }

    protected static void send(String action, String value) {
        Intent intent = new Intent(action);
        // The value may be null; receivers then get null from getStringExtra.
        intent.putExtra(KEY_VALUE, value);
        LocalBroadcastManager.getInstance(BaseApplication.getBaseApplication()).sendBroadcast(intent);
    }

    protected abstract void onEvent(String value);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (watching && action.equals(intent.getAction())) {
            onEvent(intent.getStringExtra(KEY_VALUE));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unWatch() {
        watching = false;
        LocalBroadcastManager.getInstance(BaseApplication.getBaseApplication()).unregisterReceiver(this);
    }
}
