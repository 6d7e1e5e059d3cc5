/*
 * Holds energy figures as pairs of today and total values for PV, battery charge, battery
 * discharge, export to grid and local load, read through getters. Nothing in this class assigns
 * the package-private fields, so each reads 0 until it is set from outside the class.
 */
package com.welbedex.shinephone.server.fragment.home.model;

public class ModMidTL3XHSyncEnergyOverview {
    double epvTodayM;
    double epvTotalM;
    double echargetodayM;
    double echargetotalM;
    double edischargeTodayM;
    double edischargeTotalM;
    double etoGridTodayM;
    double etoGridTotalM;
    double elocalLoadTodayM;
    double elocalLoadTotalM;

    public double getEpvTodayM() {
        return epvTodayM;
    }

    public double getEpvTotalM() {
        return epvTotalM;
    }

    public double getEchargetodayM() {
        return echargetodayM;
    }

    public double getEchargetotalM() {
        return echargetotalM;
    }

    public double getEdischargeTodayM() {
        return edischargeTodayM;
    }

    public double getEdischargeTotalM() {
        return edischargeTotalM;
    }

    public double getEtoGridTodayM() {
        return etoGridTodayM;
    }

    public double getEtoGridTotalM() {
        return etoGridTotalM;
    }

    public double getElocalLoadTodayM() {
        return elocalLoadTodayM;
    }

    public double getElocalLoadTotalM() {
        return elocalLoadTotalM;
    }
}
