/*
 * Getter-only reply holder with a today string and a total string for each energy figure, paired
 * by name, plus a masterOne flag. It has no setters or constructor, so a reflective parser fills
 * it, and any string the reply omits stays null.
 */
package com.welbedex.shinephone.server.bean.mix;

/**
 * Today/total energy of a hybrid system (energy overview calls).
 */
public class MixEnergyOverviewBean {
    /**
     * The names keep the reply's uneven casing (echargetoday, etoGridToday, etogridTotal). A
     * parser that matches by field name would stop filling a field whose name was tidied.
     */
    private String echargetoday;
    private String echargetotal;
    private String edischarge1Today;
    private String edischarge1Total;
    private String edischargeToday;
    private String edischargeTotal;
    private String elocalLoadToday;
    private String elocalLoadTotal;
    private String epvInverterToday;
    private String epvInverterTotal;
    private String epvToday;
    private String epvTotal;
    private String etoGridToday;
    private String etogridTotal;
    /**
     * A boolean, so it reads false when the reply leaves it out.
     */
    private boolean masterOne;

    public String getEchargetoday() {
        return echargetoday;
    }

    public String getEchargetotal() {
        return echargetotal;
    }

    public String getEdischarge1Today() {
        return edischarge1Today;
    }

    public String getEdischarge1Total() {
        return edischarge1Total;
    }

    public String getEdischargeToday() {
        return edischargeToday;
    }

    public String getEdischargeTotal() {
        return edischargeTotal;
    }

    public String getElocalLoadToday() {
        return elocalLoadToday;
    }

    public String getElocalLoadTotal() {
        return elocalLoadTotal;
    }

    public String getEpvInverterToday() {
        return epvInverterToday;
    }

    public String getEpvInverterTotal() {
        return epvInverterTotal;
    }

    public String getEpvToday() {
        return epvToday;
    }

    public String getEpvTotal() {
        return epvTotal;
    }

    public String getEtoGridToday() {
        return etoGridToday;
    }

    public String getEtogridTotal() {
        return etogridTotal;
    }

    public boolean isMasterOne() {
        return masterOne;
    }
}
