/*
 * Signals that a Noah was deleted. notifyDeleteNoahSuccess sends the ACTION key with a null value,
 * and every monitor registered through watch under that same key calls deleteNoahSuccess from
 * onEvent.
 */
package com.welbedex.shinephone.server.balcony.noah2000.monitor;

import androidx.lifecycle.Lifecycle;

import com.welbedex.shinephone.server.balcony.monitor.BalconyMonitor;

public class DeleteNoahSuccessMonitor extends BalconyMonitor {
    private static final String ACTION = "key_action_delete_noah_success_monitor";
    private final DeleteNoahSuccessCallback callback;

    private DeleteNoahSuccessMonitor(DeleteNoahSuccessCallback callback) {
        super(ACTION);
        this.callback = callback;
    }

    /**
     * A fresh monitor is built per call and passed to register with the lifecycle, so two calls
     * give two monitors and two callbacks.
     */
    public static DeleteNoahSuccessMonitor watch(Lifecycle lifecycle, DeleteNoahSuccessCallback callback) {
        return register(new DeleteNoahSuccessMonitor(callback), lifecycle);
    }

    public static void notifyDeleteNoahSuccess() {
        send(ACTION, null);
    }

    /**
     * Nothing is carried with this event; the null value is dropped.
     */
    @Override
    protected void onEvent(String value) {
        callback.deleteNoahSuccess();
    }

    public interface DeleteNoahSuccessCallback {
        void deleteNoahSuccess();
    }
}
