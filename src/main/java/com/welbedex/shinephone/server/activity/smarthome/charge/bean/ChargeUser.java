package com.welbedex.shinephone.server.activity.smarthome.charge.bean;

/**
 * A user who charged at a charger, as the records' user filter lists them (getChargeRecordUserId).
 */
public class ChargeUser {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
