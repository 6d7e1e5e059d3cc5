package com.welbedex.shinephone.server.bean.xhus;

/**
 * A row of the US ride-through settings: a register, its raw value, the value shown (raw times
 * the multiplier) with its unit, and the nominal voltage the multiplier may depend on.
 */
public class USVThroughBean {
    private String title;
    private String unit;
    private String showValue;
    private int registPos;
    private int registValue;
    private double muilt;
    private int vol;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getShowValue() {
        return showValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    public int getRegistPos() {
        return registPos;
    }

    public void setRegistPos(int registPos) {
        this.registPos = registPos;
    }

    public int getRegistValue() {
        return registValue;
    }

    public void setRegistValue(int registValue) {
        this.registValue = registValue;
    }

    public double getMuilt() {
        return muilt;
    }

    public void setMuilt(double muilt) {
        this.muilt = muilt;
    }

    public int getVol() {
        return vol;
    }

    public void setVol(int vol) {
        this.vol = vol;
    }
}
