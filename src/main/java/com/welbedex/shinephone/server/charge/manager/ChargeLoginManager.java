package com.welbedex.shinephone.server.charge.manager;

/**
 * Whether the app is logged in to the charger server in this run; the screens that open chargers
 * log in first while it is not.
 */
public class ChargeLoginManager {
    private static final ChargeLoginManager INSTANCE = new ChargeLoginManager();

    public boolean isChargeLogin;

    public static ChargeLoginManager getInstance() {
        return INSTANCE;
    }
}
