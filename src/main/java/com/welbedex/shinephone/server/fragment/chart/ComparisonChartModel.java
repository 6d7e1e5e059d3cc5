/*
 * Holds six energy values as strings and returns them through getters without converting or
 * checking them. There are no setters or constructor, so values reach the fields only by
 * reflection, and a getter returns null for any value that was never filled.
 */
package com.welbedex.shinephone.server.fragment.chart;

/**
 * Production and consumption split of an SPH system for the chart period.
 */
public class ComparisonChartModel {
    private String eCharge;
    private String eChargeToday1;
    private String eAcCharge;
    private String elocalLoad;
    private String eChargeToday2;
    private String etouser;

    public String geteCharge() {
        return eCharge;
    }

    public String geteChargeToday1() {
        return eChargeToday1;
    }

    public String geteAcCharge() {
        return eAcCharge;
    }

    public String getElocalLoad() {
        return elocalLoad;
    }

    public String geteChargeToday2() {
        return eChargeToday2;
    }

    public String getEtouser() {
        return etouser;
    }
}
