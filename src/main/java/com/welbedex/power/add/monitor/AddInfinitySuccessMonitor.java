package com.welbedex.power.add.monitor;

import androidx.lifecycle.Lifecycle;

import com.welbedex.shinephone.server.balcony.monitor.BalconyMonitor;

/**
 * Tells the screens watching (the add-device list, the home energy page) that a power station
 * was added to the account.
 */
public class AddInfinitySuccessMonitor extends BalconyMonitor {
    private static final String ACTION = "key_action_add_infinity_success_monitor";
    private final AddInfinitySuccessCallback callback;

    private AddInfinitySuccessMonitor(AddInfinitySuccessCallback callback) {
        super(ACTION);
        this.callback = callback;
    }

    public static AddInfinitySuccessMonitor watch(Lifecycle lifecycle, AddInfinitySuccessCallback callback) {
        return register(new AddInfinitySuccessMonitor(callback), lifecycle);
    }

    public static void notifyAddInfinitySuccess() {
        send(ACTION, null);
    }

    @Override
    protected void onEvent(String value) {
        callback.addInfinitySuccess();
    }

    public interface AddInfinitySuccessCallback {
        void addInfinitySuccess();
    }
}
