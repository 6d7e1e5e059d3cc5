/*
 * A plain holder with getters only for the storage sync energy figures: PV yield, edischarge1,
 * export to grid and local load, each for today and in total.
 */
package com.welbedex.shinephone.server.fragment.home.sync.storage.model;

/**
 * Today and total energy of a storage sync system (storageSyncEnergyOverView).
 */
public class StorageSyncEnergyOverview {
    /**
     * The eight fields have no setters here; each stays 0.0 unless it is filled from outside, and
     * each getter returns its field as is.
     */
    private double epvToday;
    private double epvTotal;
    private double edischarge1Today;
    private double edischarge1Total;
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

    public double getEdischarge1Today() {
        return edischarge1Today;
    }

    public double getEdischarge1Total() {
        return edischarge1Total;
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
