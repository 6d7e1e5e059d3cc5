/*
 * Broadcasts a finished Noah upgrade with its new version. notifyNoahUpgradeSuccess sends the
 * version as the event value under ACTION, and monitors created through watch pass it to
 * noahUpgradeSuccess.
 */
package com.welbedex.shinephone.server.balcony.noah2000.monitor;

import androidx.lifecycle.Lifecycle;

import com.welbedex.shinephone.server.balcony.monitor.BalconyMonitor;

public class NoahUpgradeSuccessfulMonitor extends BalconyMonitor {
    private static final String ACTION = "key_action_noah_upgrade_successful_monitor";
    private final NoahUpgradeSuccessCallback callback;

    private NoahUpgradeSuccessfulMonitor(NoahUpgradeSuccessCallback callback) {
        super(ACTION);
        this.callback = callback;
    }

    /**
     * Builds one monitor per call and registers it against the given lifecycle through register.
     */
    public static NoahUpgradeSuccessfulMonitor watch(Lifecycle lifecycle, NoahUpgradeSuccessCallback callback) {
        return register(new NoahUpgradeSuccessfulMonitor(callback), lifecycle);
    }

    public static void notifyNoahUpgradeSuccess(String newVersion) {
        send(ACTION, newVersion);
    }

    /**
     * The value is the version text passed to notifyNoahUpgradeSuccess; it is forwarded unchanged,
     * without validation.
     */
    @Override
    protected void onEvent(String value) {
        callback.noahUpgradeSuccess(value);
    }

    public interface NoahUpgradeSuccessCallback {
        void noahUpgradeSuccess(String newVersion);
    }
}
