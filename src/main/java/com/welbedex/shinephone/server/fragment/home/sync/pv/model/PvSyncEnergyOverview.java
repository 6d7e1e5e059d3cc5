/*
 * A plain holder with getters only: PV yield, energy sent to the grid and local load, each for
 * today and in total.
 */
package com.welbedex.shinephone.server.fragment.home.sync.pv.model;

/**
 * Today and total energy of a PV sync system (pvSyncEnergyOverView).
 */
public class PvSyncEnergyOverview {
    /**
     * No setter is shown, so every field reads 0.0 unless it is filled from outside this class.
     */
    private double epvToday;
    private double epvTotal;
    private double etoGridToday;
    private double etoGridTotal;
    private double elocalLoadToday;
    private double elocalLoadTotal;

    public double getEpvToday() {
        return epvToday;
    }

    public double getEpvTotal() {
        return epvTotal;
    }

    public double getEtoGridToday() {
        return etoGridToday;
    }

    public double getEtoGridTotal() {
        return etoGridTotal;
    }

    public double getElocalLoadToday() {
        return elocalLoadToday;
    }

    public double getElocalLoadTotal() {
        return elocalLoadTotal;
    }
}
