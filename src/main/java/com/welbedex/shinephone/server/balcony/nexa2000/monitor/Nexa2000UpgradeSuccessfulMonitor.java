/*
 * Broadcasts a Nexa2000 upgrade success together with the new version text.
 * notifyNexa2000UpgradeSuccess puts the version into the intent, and each monitor registered by
 * watch hands that string to its callback until its lifecycle is destroyed.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.monitor;

import androidx.lifecycle.Lifecycle;

import com.welbedex.shinephone.server.balcony.monitor.BalconyMonitor;

public class Nexa2000UpgradeSuccessfulMonitor extends BalconyMonitor {
    private static final String ACTION = "key_action_nexa2000_upgrade_successful_monitor";
    private final Nexa2000UpgradeSuccessCallback callback;

    private Nexa2000UpgradeSuccessfulMonitor(Nexa2000UpgradeSuccessCallback callback) {
        super(ACTION);
        this.callback = callback;
    }

    public static Nexa2000UpgradeSuccessfulMonitor watch(Lifecycle lifecycle, Nexa2000UpgradeSuccessCallback callback) {
        return register(new Nexa2000UpgradeSuccessfulMonitor(callback), lifecycle);
    }

    public static void notifyNexa2000UpgradeSuccess(String newVersion) {
        send(ACTION, newVersion);
    }

    @Override
    protected void onEvent(String value) {
        // The version arrives exactly as sent, so a null version reaches the callback as null.
        callback.nexa2000UpgradeSuccess(value);
    }

    public interface Nexa2000UpgradeSuccessCallback {
        void nexa2000UpgradeSuccess(String newVersion);
    }
}
