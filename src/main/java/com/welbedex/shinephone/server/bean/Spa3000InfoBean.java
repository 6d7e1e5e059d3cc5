/*
 * Carries a flat record of device readings as strings, written by setters and returned unchanged
 * by getters, with no parsing, units or range checks; unset fields are null. Five fields
 * (eBatChargeToday, eBatChargeTotal, eBatDisChargeToday, eBatDisChargeTotal, pCharge1) each have
 * two accessor pairs, one with a lowercase letter after get/set and one with it capitalised. Both
 * pairs read and write the same field, so a value set through either spelling is returned by both.
 */
package com.welbedex.shinephone.server.bean;

public class Spa3000InfoBean {

    /**
     * Every value is kept as text, so a caller doing arithmetic must parse it itself and deal with
     * null or non-numeric strings, which would make Double.parseDouble throw.
     */
    private String eBatChargeToday;
    private String pCharge1;
    private String eBatChargeTotal;
    private String eBatDisChargeToday;
    private String eBatDisChargeTotal;
    private String acChargeEnergyToday;
    private String acChargePower;
    private String epvToday;
    private String acChargeEnergyTotal;

    /**
     * From vpv1 through batSn, each field has a single accessor pair whose name capitalises the
     * field's first letter.
     */
    private String vpv1;
    private String vpv2;
    private String capacity;
    private String epvTotal;
    private String vbatdsp;
    private String vbat;
    private String soc;
    private String batteryTemperature;
    private String vac1;
    private String upsFac;
    private String upsVac1;
    private String fac;
    private String etogridTotal;
    private String etoUserTotal;
    private String etoUserToday;
    private String pacToUserTotal;
    private String etoGridToday;
    private String bmsStatus;
    private String bmsBatteryCurr;
    private String bmsFW;
    /**
     * The accessors are getBModuleNum/setBModuleNum; under JavaBeans decapitalisation a name whose
     * first two letters are upper case keeps its case, so the property is reported as BModuleNum,
     * not bModuleNum.
     */
    private String bModuleNum;

    private String pdischarge1;
    private String pacToGridTotal;
    private String batSn;

    /**
     * By JavaBeans naming geteBatDisChargeTotal maps to the property eBatDisChargeTotal, while
     * getEBatDisChargeTotal further down maps to EBatDisChargeTotal, yet both return this same
     * field.
     */
    public String geteBatDisChargeTotal() {
        return eBatDisChargeTotal;
    }

    public void seteBatDisChargeTotal(String eBatDisChargeTotal) {
        this.eBatDisChargeTotal = eBatDisChargeTotal;
    }

    /**
     * Lowercase-e form of the eBatChargeToday accessors; getEBatChargeToday and setEBatChargeToday
     * below share the field, so a value set here reads back through both.
     */
    public String geteBatChargeToday() {
        return eBatChargeToday;
    }

    public void seteBatChargeToday(String eBatChargeToday) {
        this.eBatChargeToday = eBatChargeToday;
    }

    /**
     * getpCharge1/setpCharge1 and getPCharge1/setPCharge1 both touch pCharge1; for example, after
     * setPCharge1 is given a string, getpCharge1 returns that same string.
     */
    public String getpCharge1() {
        return pCharge1;
    }

    public void setpCharge1(String pCharge1) {
        this.pCharge1 = pCharge1;
    }

    /**
     * Shares eBatChargeTotal with getEBatChargeTotal/setEBatChargeTotal; whichever setter was
     * called last, through either spelling, decides the value.
     */
    public String geteBatChargeTotal() {
        return eBatChargeTotal;
    }

    public void seteBatChargeTotal(String eBatChargeTotal) {
        this.eBatChargeTotal = eBatChargeTotal;
    }

    /**
     * Shares eBatDisChargeToday with the capitalised pair; reading through one spelling after
     * writing through the other gives the same reference.
     */
    public String geteBatDisChargeToday() {
        return eBatDisChargeToday;
    }

    public void seteBatDisChargeToday(String eBatDisChargeToday) {
        this.eBatDisChargeToday = eBatDisChargeToday;
    }

    /**
     * Second accessor pair for eBatDisChargeTotal; its setter replaces whatever
     * seteBatDisChargeTotal stored, and the other way round.
     */
    public String getEBatDisChargeTotal() {
        return eBatDisChargeTotal;
    }

    public void setEBatDisChargeTotal(String eBatDisChargeTotal) {
        this.eBatDisChargeTotal = eBatDisChargeTotal;
    }


    public String getAcChargeEnergyToday() {
        return acChargeEnergyToday;
    }

    public void setAcChargeEnergyToday(String acChargeEnergyToday) {
        this.acChargeEnergyToday = acChargeEnergyToday;
    }

    public String getAcChargePower() {
        return acChargePower;
    }

    public void setAcChargePower(String acChargePower) {
        this.acChargePower = acChargePower;
    }

    public String getEpvToday() {
        return epvToday;
    }

    public void setEpvToday(String epvToday) {
        this.epvToday = epvToday;
    }

    public String getAcChargeEnergyTotal() {
        return acChargeEnergyTotal;
    }

    public void setAcChargeEnergyTotal(String acChargeEnergyTotal) {
        this.acChargeEnergyTotal = acChargeEnergyTotal;
    }

    public String getVpv1() {
        return vpv1;
    }

    public void setVpv1(String vpv1) {
        this.vpv1 = vpv1;
    }

    public String getVpv2() {
        return vpv2;
    }

    public void setVpv2(String vpv2) {
        this.vpv2 = vpv2;
    }

    /**
     * Capitalised twin of geteBatChargeToday; a JavaBeans-based mapper sees it as the property
     * EBatChargeToday.
     */
    public String getEBatChargeToday() {
        return eBatChargeToday;
    }

    public void setEBatChargeToday(String eBatChargeToday) {
        this.eBatChargeToday = eBatChargeToday;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    /**
     * Capitalised twin of getpCharge1, seen as the property PCharge1 under JavaBeans naming.
     */
    public String getPCharge1() {
        return pCharge1;
    }

    public void setPCharge1(String pCharge1) {
        this.pCharge1 = pCharge1;
    }

    /**
     * Capitalised twin of geteBatChargeTotal; same field, property name EBatChargeTotal.
     */
    public String getEBatChargeTotal() {
        return eBatChargeTotal;
    }

    public void setEBatChargeTotal(String eBatChargeTotal) {
        this.eBatChargeTotal = eBatChargeTotal;
    }

    /**
     * Capitalised twin of geteBatDisChargeToday; same field, property name EBatDisChargeToday.
     */
    public String getEBatDisChargeToday() {
        return eBatDisChargeToday;
    }

    public void setEBatDisChargeToday(String eBatDisChargeToday) {
        this.eBatDisChargeToday = eBatDisChargeToday;
    }

    public String getEpvTotal() {
        return epvTotal;
    }

    public void setEpvTotal(String epvTotal) {
        this.epvTotal = epvTotal;
    }

    public String getVbatdsp() {
        return vbatdsp;
    }

    public void setVbatdsp(String vbatdsp) {
        this.vbatdsp = vbatdsp;
    }

    public String getVbat() {
        return vbat;
    }

    public void setVbat(String vbat) {
        this.vbat = vbat;
    }

    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public String getBatteryTemperature() {
        return batteryTemperature;
    }

    public void setBatteryTemperature(String batteryTemperature) {
        this.batteryTemperature = batteryTemperature;
    }

    public String getVac1() {
        return vac1;
    }

    public void setVac1(String vac1) {
        this.vac1 = vac1;
    }

    public String getUpsFac() {
        return upsFac;
    }

    public void setUpsFac(String upsFac) {
        this.upsFac = upsFac;
    }

    public String getUpsVac1() {
        return upsVac1;
    }

    public void setUpsVac1(String upsVac1) {
        this.upsVac1 = upsVac1;
    }

    public String getFac() {
        return fac;
    }

    public void setFac(String fac) {
        this.fac = fac;
    }

    public String getEtogridTotal() {
        return etogridTotal;
    }

    public void setEtogridTotal(String etogridTotal) {
        this.etogridTotal = etogridTotal;
    }

    public String getEtoUserTotal() {
        return etoUserTotal;
    }

    public void setEtoUserTotal(String etoUserTotal) {
        this.etoUserTotal = etoUserTotal;
    }

    public String getEtoUserToday() {
        return etoUserToday;
    }

    public void setEtoUserToday(String etoUserToday) {
        this.etoUserToday = etoUserToday;
    }

    public String getPacToUserTotal() {
        return pacToUserTotal;
    }

    public void setPacToUserTotal(String pacToUserTotal) {
        this.pacToUserTotal = pacToUserTotal;
    }

    public String getEtoGridToday() {
        return etoGridToday;
    }

    public void setEtoGridToday(String etoGridToday) {
        this.etoGridToday = etoGridToday;
    }

    public String getPdischarge1() {
        return pdischarge1;
    }

    public void setPdischarge1(String pdischarge1) {
        this.pdischarge1 = pdischarge1;
    }

    public String getPacToGridTotal() {
        return pacToGridTotal;
    }

    public void setPacToGridTotal(String pacToGridTotal) {
        this.pacToGridTotal = pacToGridTotal;
    }

    public String getBmsStatus() {
        return bmsStatus;
    }

    public void setBmsStatus(String bmsStatus) {
        this.bmsStatus = bmsStatus;
    }

    public String getBmsBatteryCurr() {
        return bmsBatteryCurr;
    }

    public void setBmsBatteryCurr(String bmsBatteryCurr) {
        this.bmsBatteryCurr = bmsBatteryCurr;
    }

    public String getBmsFW() {
        return bmsFW;
    }

    public void setBmsFW(String bmsFW) {
        this.bmsFW = bmsFW;
    }

    public String getBModuleNum() {
        return bModuleNum;
    }

    public void setBModuleNum(String bModuleNum) {
        this.bModuleNum = bModuleNum;
    }

    /**
     * batSn is returned exactly as given, with no trimming or format check.
     */
    public String getBatSn() {
        return batSn;
    }

    public void setBatSn(String batSn) {
        this.batSn = batSn;
    }
}
