/*
 * Works like the other balcony monitors, for a Nexa2000 deletion. notifyDeleteNexa2000Success
 * broadcasts the action locally, and each monitor created by watch calls its callback until its
 * lifecycle is destroyed. The private constructor makes watch the only way to create one, and
 * watch registers it at once.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.monitor;

import androidx.lifecycle.Lifecycle;

import com.welbedex.shinephone.server.balcony.monitor.BalconyMonitor;

public class DeleteNexa2000SuccessMonitor extends BalconyMonitor {
    private static final String ACTION = "key_action_delete_nexa2000_success_monitor";
    private final DeleteNexa2000SuccessCallback callback;

    private DeleteNexa2000SuccessMonitor(DeleteNexa2000SuccessCallback callback) {
        super(ACTION);
        this.callback = callback;
    }

    public static DeleteNexa2000SuccessMonitor watch(Lifecycle lifecycle, DeleteNexa2000SuccessCallback callback) {
        return register(new DeleteNexa2000SuccessMonitor(callback), lifecycle);
    }

    public static void notifyDeleteNexa2000Success() {
        // The event carries no value.
        send(ACTION, null);
    }

    @Override
    protected void onEvent(String value) {
        callback.deleteNexa2000Success();
    }

    public interface DeleteNexa2000SuccessCallback {
        void deleteNexa2000Success();
    }
}
