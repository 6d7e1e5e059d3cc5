/*
 * Holds eight energy strings in today/total pairs for PV, battery charge, battery discharge and
 * export to grid. The class has no setters and no constructor, so every field stays null unless
 * something outside these methods fills it. Values are text, so callers parse them and must allow
 * for null.
 */
package com.welbedex.shinephone.server.bean.sph10k;

/**
 * Today/total energy of an SPH 3-10k system (getEnergyOverview).
 */
public class SphOverviewBean {
    private String epvToday;
    private String epvTotal;
    private String eChargeToday;
    private String eChargeTotal;
    private String eDisChargeToday;
    private String eDisChargeTotal;
    private String eToGridToday;
    private String eToGridTotal;

    public String getEpvToday() {
        return epvToday;
    }

    public String getEpvTotal() {
        return epvTotal;
    }

    public String geteChargeToday() {
        return eChargeToday;
    }

    public String geteChargeTotal() {
        return eChargeTotal;
    }

    public String geteDisChargeToday() {
        return eDisChargeToday;
    }

    public String geteDisChargeTotal() {
        return eDisChargeTotal;
    }

    public String geteToGridToday() {
        return eToGridToday;
    }

    public String geteToGridTotal() {
        return eToGridTotal;
    }
}
