/*
 * Reports a deleted GroPlug. notifyDeleteGroplugSuccess sends ACTION with a null value, and every
 * monitor registered through watch runs deleteGroplugSuccess; GroplugInfoActivity uses this to
 * finish itself.
 */
package com.welbedex.shinephone.server.balcony.plug.monitor;

import androidx.lifecycle.Lifecycle;

import com.welbedex.shinephone.server.balcony.monitor.BalconyMonitor;

public class DeleteGroplugSuccessMonitor extends BalconyMonitor {
    private static final String ACTION = "key_action_delete_groplug_success_monitor";
    private final DeleteGroplugSuccessCallback callback;

    private DeleteGroplugSuccessMonitor(DeleteGroplugSuccessCallback callback) {
        super(ACTION);
        this.callback = callback;
    }

    /**
     * Every call creates and registers a separate monitor tied to the given lifecycle.
     */
    public static DeleteGroplugSuccessMonitor watch(Lifecycle lifecycle, DeleteGroplugSuccessCallback callback) {
        return register(new DeleteGroplugSuccessMonitor(callback), lifecycle);
    }

    public static void notifyDeleteGroplugSuccess() {
        send(ACTION, null);
    }

    /**
     * The event carries no data, so the value is ignored.
     */
    @Override
    protected void onEvent(String value) {
        callback.deleteGroplugSuccess();
    }

    public interface DeleteGroplugSuccessCallback {
        void deleteGroplugSuccess();
    }
}
