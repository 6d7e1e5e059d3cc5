/*
 * Holds the charge and discharge energy figures of one storage as strings: AC-side values, today's
 * values and lifetime values. The class has only getters, so its fields are filled from outside,
 * and a caller must parse each value before using it.
 */
package com.welbedex.shinephone.server.bean;

/**
 * Energy split of an SPF off-grid storage.
 */
public class SPFBarChartBean {
    private String eAcCharge;
    private String eAcDisCharge;
    private String eCharge;
    private String eChargeToday;
    private String eChargeTotal;
    private String eDisCharge;
    private String eDisChargeTotal;

    public String geteAcCharge() {
        return eAcCharge;
    }

    public String geteAcDisCharge() {
        return eAcDisCharge;
    }

    public String geteCharge() {
        return eCharge;
    }

    public String geteChargeToday() {
        return eChargeToday;
    }

    public String geteChargeTotal() {
        return eChargeTotal;
    }

    public String geteDisCharge() {
        return eDisCharge;
    }

    public String geteDisChargeTotal() {
        return eDisChargeTotal;
    }
}
