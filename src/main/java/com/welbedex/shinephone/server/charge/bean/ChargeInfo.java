/*
 * Holds a finished session's summary as strings plus a fetchSuccess flag, through plain get/set
 * pairs with no parsing or checks.
 */
package com.welbedex.shinephone.server.charge.bean;

/**
 * The summary of a finished charging session (chargeFinishInfo): cost, energy, time and rate.
 */
public class ChargeInfo {
    /**
     * The flag defaults to false, so a fresh instance reads as not fetched until something sets it
     * to true.
     */
    private boolean fetchSuccess;
    /**
     * The currency symbol is kept apart from cost, so joining the two for display is up to the
     * reader of this bean.
     */
    private String symbol;
    private String cost;
    private String rate;
    /**
     * ctime is kept as text, so any duration arithmetic needs parsing elsewhere.
     */
    private String ctime;
    private String energy;

    public boolean isFetchSuccess() {
        return fetchSuccess;
    }

    public void setFetchSuccess(boolean fetchSuccess) {
        this.fetchSuccess = fetchSuccess;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }
}
