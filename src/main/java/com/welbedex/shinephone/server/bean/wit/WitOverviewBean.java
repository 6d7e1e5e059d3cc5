/*
 * Holds a WIT system's today and total energy figures as strings straight from the reply, each
 * quantity as a Today/Total pair. There are no setters, so the values come only from
 * deserialization, and any key missing from the reply leaves its field null.
 */
package com.welbedex.shinephone.server.bean.wit;

/**
 * Today/total energy of a WIT system (getWITTotalData).
 */
public class WitOverviewBean {
    private String epvToday;
    private String epvTotal;
    private String echargeToday;
    private String echargeTotal;
    private String edischarge1Today;
    private String edischarge1Total;
    private String elocalLoadToday;
    private String elocalLoadTotal;
    /**
     * etoGridToday and etogridTotal differ in capitals, and Gson needs each spelling to match its
     * reply key exactly, so they must not be made uniform without checking the reply.
     */
    private String etoGridToday;
    private String etogridTotal;
    private String eSystemChargeToday;
    /**
     * The extra "e" in eSystemeChargeTotal is part of the key Gson matches, and its getter
     * geteSystemeChargeTotal carries the same spelling.
     */
    private String eSystemeChargeTotal;
    private String eSystemDischargeToday;
    private String eSystemDischargeTotal;

    public String getEpvToday() {
        return epvToday;
    }

    public String getEpvTotal() {
        return epvTotal;
    }

    public String getEchargeToday() {
        return echargeToday;
    }

    public String getEchargeTotal() {
        return echargeTotal;
    }

    public String getEdischarge1Today() {
        return edischarge1Today;
    }

    public String getEdischarge1Total() {
        return edischarge1Total;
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
     * The getters for the eSystem fields start with "gete", keeping the field's lower-case first
     * letter.
     */
    public String geteSystemChargeToday() {
        return eSystemChargeToday;
    }

    public String geteSystemeChargeTotal() {
        return eSystemeChargeTotal;
    }

    public String geteSystemDischargeToday() {
        return eSystemDischargeToday;
    }

    public String geteSystemDischargeTotal() {
        return eSystemDischargeTotal;
    }
}
