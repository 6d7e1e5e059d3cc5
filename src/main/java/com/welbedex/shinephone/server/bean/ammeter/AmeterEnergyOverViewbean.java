/*
 * Read-only holder for today and total energy figures, all as Strings. It has no setters, so each
 * field stays null until something writes the private fields directly; each getter returns its
 * field unchanged.
 */
package com.welbedex.shinephone.server.bean.ammeter;

/**
 * Today/total energy of a plant with a meter.
 */
public class AmeterEnergyOverViewbean {
    private String epvToday;
    private String epvTotal;
    private String elocalLoadToday;
    private String elocalLoadTotal;
    private String etoGridToday;
    private String etogridTotal;
    private String gridPowerToday;
    private String gridPowerTotal;

    public String getEpvToday() {
        return epvToday;
    }

    public String getEpvTotal() {
        return epvTotal;
    }

    public String getElocalLoadToday() {
        return elocalLoadToday;
    }

    public String getElocalLoadTotal() {
        return elocalLoadTotal;
    }

    public String getEtoGridToday() {
        return etoGridToday;
    }

    public String getEtogridTotal() {
        return etogridTotal;
    }

    /**
     * Returns the same etogridTotal field as getEtogridTotal, so both spellings always give one
     * value.
     */
    public String getEtoGridTotal() {
        return etogridTotal;
    }

    public String getGridPowerToday() {
        return gridPowerToday;
    }

    public String getGridPowerTotal() {
        return gridPowerTotal;
    }
}
