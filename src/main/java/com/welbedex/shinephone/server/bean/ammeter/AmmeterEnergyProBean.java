/*
 * Read-only holder of charge, load, user and backflow energy values as Strings, exposed only
 * through getters. There are no setters, so any field not written directly reads null.
 */
package com.welbedex.shinephone.server.bean.ammeter;

/**
 * Production and consumption split of a plant with a meter.
 */
public class AmmeterEnergyProBean {
    private String EAcCharge;
    private String ECharge;
    /**
     * EChargeToday1 and EChargeToday2 are independent fields; nothing here links or sums them.
     */
    private String EChargeToday1;
    private String EChargeToday2;
    private String elocalLoad;
    private String etouser;
    private String backflowPower;
    private String reverseBackflowPower;

    public String getEAcCharge() {
        return EAcCharge;
    }

    public String getECharge() {
        return ECharge;
    }

    public String getEChargeToday1() {
        return EChargeToday1;
    }

    public String getEChargeToday2() {
        return EChargeToday2;
    }

    public String getElocalLoad() {
        return elocalLoad;
    }

    public String getEtouser() {
        return etouser;
    }

    public String getBackflowPower() {
        return backflowPower;
    }

    public String getReverseBackflowPower() {
        return reverseBackflowPower;
    }
}
