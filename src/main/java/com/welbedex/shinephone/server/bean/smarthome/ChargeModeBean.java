/*
 * Holds a gun's charging-mode reply with one field per reply key and plain accessors. Every value
 * but price is a String, numbers and flags included, so callers parse and compare text; fields
 * stay null until set.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import java.util.List;

/**
 * A gun's charging mode as the charger server reports it (cmd "select"): mode, boost, preset config,
 * off-peak prices and the PV linkage meter settings.
 */
public class ChargeModeBean {
    /**
     * Null until set; compare it by calling equals on the constant, so a missing mode yields false
     * instead of a NullPointerException.
     */
    private String mode;
    private String elockstate;
    private String chargeId;
    private String connectorId;
    private String ctime;
    /**
     * Compare boost and boostType by content with equals; == on two equal strings from separate
     * parses can be false.
     */
    private String boost;
    private String importGrid;
    private String boostType;
    /**
     * The preset config is kept as one opaque string; this bean neither splits nor checks it.
     */
    private String config;
    private String userId;
    private String cid;
    private String G_PeriodTime;
    /**
     * setPrice keeps the caller's list reference, so later changes to that list show through this
     * bean.
     */
    private List<Price> price;
    private String G_ExternalSamplingCurWring;
    private String G_PowerMeterType;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setElockstate(String elockstate) {
        this.elockstate = elockstate;
    }

    public String getChargeId() {
        return chargeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getBoost() {
        return boost;
    }

    public void setBoost(String boost) {
        this.boost = boost;
    }

    public String getImportGrid() {
        return importGrid;
    }

    public void setImportGrid(String importGrid) {
        this.importGrid = importGrid;
    }

    public String getBoostType() {
        return boostType;
    }

    public void setBoostType(String boostType) {
        this.boostType = boostType;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getG_PeriodTime() {
        return G_PeriodTime;
    }

    /**
     * Stored as given; no time-format check happens here, so a malformed value reaches whatever
     * reads getG_PeriodTime.
     */
    public void setG_PeriodTime(String G_PeriodTime) {
        this.G_PeriodTime = G_PeriodTime;
    }

    public void setPrice(List<Price> price) {
        this.price = price;
    }

    public String getG_ExternalSamplingCurWring() {
        return G_ExternalSamplingCurWring;
    }

    public void setG_ExternalSamplingCurWring(String G_ExternalSamplingCurWring) {
        this.G_ExternalSamplingCurWring = G_ExternalSamplingCurWring;
    }

    public String getG_PowerMeterType() {
        return G_PowerMeterType;
    }

    public void setG_PowerMeterType(String G_PowerMeterType) {
        this.G_PowerMeterType = G_PowerMeterType;
    }
}
