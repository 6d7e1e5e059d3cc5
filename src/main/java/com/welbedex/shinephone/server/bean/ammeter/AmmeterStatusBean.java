/*
 * Read-only holder of meter status, load, user power and PV values as Strings. It has only
 * getters, so unset fields read null.
 */
package com.welbedex.shinephone.server.bean.ammeter;

/**
 * Live status of an inverter with a meter (MAX with meter).
 */
public class AmmeterStatusBean {
    private String ammeterStatus;
    private String fnl;
    private String fnlP;
    private String lost;
    private String PLocalLoad;
    /**
     * pacToUser and pactouser are two distinct fields that differ only in letter case, each with
     * its own getter. One being filled says nothing about the other.
     */
    private String pacToUser;
    private String pactouser;
    private String pvPower;
    private String pvPowerKW;

    public String getAmmeterStatus() {
        return ammeterStatus;
    }

    public String getFnl() {
        return fnl;
    }

    public String getFnlP() {
        return fnlP;
    }

    public String getLost() {
        return lost;
    }

    public String getPLocalLoad() {
        return PLocalLoad;
    }

    public String getPacToUser() {
        return pacToUser;
    }

    public String getPactouser() {
        return pactouser;
    }

    public String getPvPower() {
        return pvPower;
    }

    public String getPvPowerKW() {
        return pvPowerKW;
    }
}
