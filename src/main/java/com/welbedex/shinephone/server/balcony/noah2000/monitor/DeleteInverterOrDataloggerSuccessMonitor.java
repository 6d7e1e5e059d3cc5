/*
 * Announces that an inverter or datalogger was deleted. notifyDeleteInverterOrDataloggerSuccess
 * sends this class's ACTION key with a null value through BalconyMonitor. Monitors made by watch
 * are built with the same key, and their onEvent runs the callback.
 */
package com.welbedex.shinephone.server.balcony.noah2000.monitor;

import androidx.lifecycle.Lifecycle;

import com.welbedex.shinephone.server.balcony.monitor.BalconyMonitor;

public class DeleteInverterOrDataloggerSuccessMonitor extends BalconyMonitor {
    private static final String ACTION = "key_action_delete_inverter_or_datalogger_success_monitor";
    private final DeleteInverterOrDataloggerSuccessCallback callback;

    private DeleteInverterOrDataloggerSuccessMonitor(DeleteInverterOrDataloggerSuccessCallback callback) {
        super(ACTION);
        this.callback = callback;
    }

    /**
     * Each call builds a new monitor for the callback and hands it to register together with the
     * given lifecycle; the monitor returned is whatever register returns.
     */
    public static DeleteInverterOrDataloggerSuccessMonitor watch(Lifecycle lifecycle, DeleteInverterOrDataloggerSuccessCallback callback) {
        return register(new DeleteInverterOrDataloggerSuccessMonitor(callback), lifecycle);
    }

    public static void notifyDeleteInverterOrDataloggerSuccess() {
        send(ACTION, null);
    }

    /**
     * The value is always null for this event, so it is ignored and the callback takes no
     * arguments.
     */
    @Override
    protected void onEvent(String value) {
        callback.deleteInverterOrDataloggerSuccess();
    }

    public interface DeleteInverterOrDataloggerSuccessCallback {
        void deleteInverterOrDataloggerSuccess();
    }
}
