/*
 * Carries a storage system's energy figures, each as a pair of today and total values, kept as the
 * strings received and exposed through getters only.
 */
package com.welbedex.shinephone.server.bean;

/**
 * Today/total energy of a storage system.
 */
public class EnergyOverviewBean {
    /**
     * Every value is a String, so any sum or chart needs parsing first, and a key missing from the
     * reply leaves null rather than 0.
     */
    private String eGenDischrToday;
    private String eGenDischrTotal;
    private String epvToday;
    private String epvTotal;
    private String useEnergyToday;
    private String useEnergyTotal;
    private String eChargeToday;
    private String eChargeTotal;
    private String eDischargeToday;
    private String eDischargeTotal;
    private String eToGridToday;
    private String eToGridTotal;
    private String eToUserToday;
    private String eToUserTotal;

    public String getEpvToday() {
        return epvToday;
    }

    public String getEpvTotal() {
        return epvTotal;
    }

    public String getUseEnergyToday() {
        return useEnergyToday;
    }

    public String getUseEnergyTotal() {
        return useEnergyTotal;
    }

    /**
     * A field starting with a lone lowercase e gets a getter spelled geteX, with the e kept
     * lowercase; follow that spelling when adding a field.
     */
    public String geteChargeToday() {
        return eChargeToday;
    }

    public String geteChargeTotal() {
        return eChargeTotal;
    }

    public String geteDischargeToday() {
        return eDischargeToday;
    }

    public String geteDischargeTotal() {
        return eDischargeTotal;
    }

    public String geteToGridToday() {
        return eToGridToday;
    }

    public String geteToGridTotal() {
        return eToGridTotal;
    }

    public String geteToUserToday() {
        return eToUserToday;
    }

    public String geteToUserTotal() {
        return eToUserTotal;
    }

    public String geteGenDischrToday() {
        return eGenDischrToday;
    }

    public String geteGenDischrTotal() {
        return eGenDischrTotal;
    }
}
