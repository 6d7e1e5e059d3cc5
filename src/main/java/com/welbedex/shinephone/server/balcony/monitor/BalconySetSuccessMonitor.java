/*
 * Carries a "balcony setting succeeded" event with no value. notifyBalconySetSuccess sends it, and
 * each monitor created by watch calls its callback on every send until its lifecycle is destroyed.
 */
package com.welbedex.shinephone.server.balcony.monitor;

import androidx.lifecycle.Lifecycle;

public class BalconySetSuccessMonitor extends BalconyMonitor {
    private static final String ACTION = "key_action_balcony_set_success_monitor";
    private final BalconySetSuccessCallback callback;

    private BalconySetSuccessMonitor(BalconySetSuccessCallback callback) {
        super(ACTION);
        this.callback = callback;
    }

    public static BalconySetSuccessMonitor watch(Lifecycle lifecycle, BalconySetSuccessCallback callback) {
        return register(new BalconySetSuccessMonitor(callback), lifecycle);
    }

    public static void notifyBalconySetSuccess() {
        // No value is sent, and onEvent ignores it.
        send(ACTION, null);
    }

    @Override
    protected void onEvent(String value) {
        callback.balconySetSuccess();
    }

    public interface BalconySetSuccessCallback {
        void balconySetSuccess();
    }
}
