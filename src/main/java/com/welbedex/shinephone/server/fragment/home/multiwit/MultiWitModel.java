/*
 * Holds one response's energy figures, each as text: photovoltaic output, charge, discharge,
 * user-side and grid-side energy, produced and consumed energy, local load and photovoltaic
 * revenue, each split into a today value and a running total. MultiWitViewModel fills it by
 * handing the "obj" part of the total-data response to Gson and publishes it through its overview
 * LiveData. Gson matches JSON keys to these field names exactly, with no @SerializedName, so
 * renaming a field silently leaves it null after parsing. Nothing here converts, checks or rounds
 * the values; any field whose key is missing stays null.
 */
package com.welbedex.shinephone.server.fragment.home.multiwit;

/**
 * Mutable bean with a public no-argument constructor, which Gson needs to create an instance.
 * Every field is a String, so numeric figures keep whatever formatting the server sent, such as
 * "12.5", and callers parse them if they need arithmetic.
 */
public class MultiWitModel {
    /**
     * 今日的光伏发电量
     */
    private String epvToday;
    /**
     * 累计的光伏发电量
     */
    private String epvTotal;
    /**
     * 今日的充电量
     */
    private String chargeToday;
    /**
     * 累计的充电量
     */
    private String chargeTotal;
    /**
     * 今日的放电量
     */
    private String dischargeToday;
    /**
     * 累计的放电量
     */
    private String dischargeTotal;
    /**
     * 今日的用户端电量
     */
    private String etoUserToday;
    /**
     * 累计的用户端电量
     */
    private String etoUserTotal;
    /**
     * 今日的电网端电量
     */
    private String etoGridToday;
    /**
     * 累计的电网端电量
     */
    private String etoGridTotal;
    /**
     * 今日的产出电量
     */
    private String genProductEnergyToday;
    /**
     * 累计的产出电量
     */
    private String genProductEnergyTotal;
    /**
     * 今日的消耗电量
     */
    private String genConsumeEnergyToday;
    /**
     * 累计的消耗电量
     */
    private String genConsumeEnergyTotal;
    /**
     * 今日的本地负载消耗电量
     */
    private String elocalLoadToday;
    /**
     * 累计的本地负载消耗电量
     */
    private String elocalLoadTotal;
    /**
     * 今日的光伏收益
     */
    private String photovoltaicRevenueToday;
    /**
     * 累计的光伏收益
     */
    private String photovoltaicRevenueTotal;
    /**
     * 单位
     */
    private String unit;
    
    
    /**
     * The accessors only read or write their field, with no null checks or validation. By default
     * Gson sets fields directly through reflection, so these setters are not called during parsing
     * and logic added to them would not run for parsed data.
     */
    public String getEpvToday() {
        return epvToday;
    }
    
    public void setEpvToday(String epvToday) {
        this.epvToday = epvToday;
    }
    
    public String getEpvTotal() {
        return epvTotal;
    }
    
    public void setEpvTotal(String epvTotal) {
        this.epvTotal = epvTotal;
    }
    
    public String getChargeToday() {
        return chargeToday;
    }
    
    public void setChargeToday(String chargeToday) {
        this.chargeToday = chargeToday;
    }
    
    public String getChargeTotal() {
        return chargeTotal;
    }
    
    public void setChargeTotal(String chargeTotal) {
        this.chargeTotal = chargeTotal;
    }
    
    public String getDischargeToday() {
        return dischargeToday;
    }
    
    public void setDischargeToday(String dischargeToday) {
        this.dischargeToday = dischargeToday;
    }
    
    public String getDischargeTotal() {
        return dischargeTotal;
    }
    
    public void setDischargeTotal(String dischargeTotal) {
        this.dischargeTotal = dischargeTotal;
    }
    
    public String getEtoUserToday() {
        return etoUserToday;
    }
    
    public void setEtoUserToday(String etoUserToday) {
        this.etoUserToday = etoUserToday;
    }
    
    public String getEtoUserTotal() {
        return etoUserTotal;
    }
    
    public void setEtoUserTotal(String etoUserTotal) {
        this.etoUserTotal = etoUserTotal;
    }
    
    public String getEtoGridToday() {
        return etoGridToday;
    }
    
    public void setEtoGridToday(String etoGridToday) {
        this.etoGridToday = etoGridToday;
    }
    
    public String getEtoGridTotal() {
        return etoGridTotal;
    }
    
    public void setEtoGridTotal(String etoGridTotal) {
        this.etoGridTotal = etoGridTotal;
    }
    
    /**
     * The genProduct and genConsume pairs are separate from the epv pair, so a screen showing
     * produced energy has to pick the right getter rather than reuse the photovoltaic figures.
     */
    public String getGenProductEnergyToday() {
        return genProductEnergyToday;
    }
    
    public void setGenProductEnergyToday(String genProductEnergyToday) {
        this.genProductEnergyToday = genProductEnergyToday;
    }
    
    public String getGenProductEnergyTotal() {
        return genProductEnergyTotal;
    }
    
    public void setGenProductEnergyTotal(String genProductEnergyTotal) {
        this.genProductEnergyTotal = genProductEnergyTotal;
    }
    
    public String getGenConsumeEnergyToday() {
        return genConsumeEnergyToday;
    }
    
    public void setGenConsumeEnergyToday(String genConsumeEnergyToday) {
        this.genConsumeEnergyToday = genConsumeEnergyToday;
    }
    
    public String getGenConsumeEnergyTotal() {
        return genConsumeEnergyTotal;
    }
    
    public void setGenConsumeEnergyTotal(String genConsumeEnergyTotal) {
        this.genConsumeEnergyTotal = genConsumeEnergyTotal;
    }
    
    public String getElocalLoadToday() {
        return elocalLoadToday;
    }
    
    public void setElocalLoadToday(String elocalLoadToday) {
        this.elocalLoadToday = elocalLoadToday;
    }
    
    public String getElocalLoadTotal() {
        return elocalLoadTotal;
    }
    
    public void setElocalLoadTotal(String elocalLoadTotal) {
        this.elocalLoadTotal = elocalLoadTotal;
    }
    
    /**
     * Revenue values come through as unformatted strings, like the energy values.
     */
    public String getPhotovoltaicRevenueToday() {
        return photovoltaicRevenueToday;
    }
    
    public void setPhotovoltaicRevenueToday(String photovoltaicRevenueToday) {
        this.photovoltaicRevenueToday = photovoltaicRevenueToday;
    }
    
    public String getPhotovoltaicRevenueTotal() {
        return photovoltaicRevenueTotal;
    }
    
    public void setPhotovoltaicRevenueTotal(String photovoltaicRevenueTotal) {
        this.photovoltaicRevenueTotal = photovoltaicRevenueTotal;
    }
    
    /**
     * There is a single unit field for the whole object rather than one per value, so every figure
     * shown alongside it uses the same unit string.
     */
    public String getUnit() {
        return unit;
    }
    
    public void setUnit(String unit) {
        this.unit = unit;
    }
    
    @Override
    public String toString() {
        // Builds a debug string with each field in declaration order, every value wrapped in
        // single quotes. A null field is concatenated as the text null, so an unset epvToday
        // appears as epvToday='null' and not as an empty value. The leading label is the literal
        // EnergyData, not the class name.
        return "EnergyData{" +
                "epvToday='" + epvToday + '\'' +
                ", epvTotal='" + epvTotal + '\'' +
                ", chargeToday='" + chargeToday + '\'' +
                ", chargeTotal='" + chargeTotal + '\'' +
                ", dischargeToday='" + dischargeToday + '\'' +
                ", dischargeTotal='" + dischargeTotal + '\'' +
                ", etoUserToday='" + etoUserToday + '\'' +
                ", etoUserTotal='" + etoUserTotal + '\'' +
                ", etoGridToday='" + etoGridToday + '\'' +
                ", etoGridTotal='" + etoGridTotal + '\'' +
                ", genProductEnergyToday='" + genProductEnergyToday + '\'' +
                ", genProductEnergyTotal='" + genProductEnergyTotal + '\'' +
                ", genConsumeEnergyToday='" + genConsumeEnergyToday + '\'' +
                ", genConsumeEnergyTotal='" + genConsumeEnergyTotal + '\'' +
                ", elocalLoadToday='" + elocalLoadToday + '\'' +
                ", elocalLoadTotal='" + elocalLoadTotal + '\'' +
                ", photovoltaicRevenueToday='" + photovoltaicRevenueToday + '\'' +
                ", photovoltaicRevenueTotal='" + photovoltaicRevenueTotal + '\'' +
                ", unit='" + unit + '\'' +
                '}';
    }
}
