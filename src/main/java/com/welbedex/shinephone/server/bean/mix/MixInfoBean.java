/*
 * Getter-only holder for a MIX's live readings. All fields are strings except the int isCharge. It
 * has no setters or constructor, so the values come from reflective parsing and keep the reply's
 * formatting. Any string the reply omits is null, so every reading needs a null check before it is
 * parsed or shown.
 */
package com.welbedex.shinephone.server.bean.mix;

/**
 * Live values of a MIX for its parameter screen.
 */
public class MixInfoBean {
    private String vpv1;
    private String vpv2;
    private String vbat;
    private String soc;
    /**
     * The only int field, so it reads 0 both when 0 is sent and when the field is missing.
     */
    private int isCharge;
    private String pCharge1;
    private String pDischarge1;
    private String acChargePower;
    private String epvToday;
    private String epvTotal;
    /**
     * Today and total figures are separate fields, paired only by name; nothing checks that a
     * total is at least its today value.
     */
    private String acChargeEnergyToday;
    private String acChargeEnergyTotal;
    private String eBatChargeToday;
    private String eBatChargeTotal;
    private String eBatDisChargeToday;
    private String eBatDisChargeTotal;
    /**
     * Three separate output strings, one getter each; this class never adds them up.
     */
    private String upsPac1;
    private String upsPac2;
    private String upsPac3;
    private String vbatdsp;
    /**
     * The battery management values below stay null when the reply carries no battery data.
     */
    private String batSn;
    private String bmsStatus;
    private String bmsBatteryCurr;
    private String bmsFW;
    /**
     * The getter is spelled getBModuleNum with a capital B, while the field is bModuleNum.
     */
    private String bModuleNum;

    public String getVpv1() {
        return vpv1;
    }

    public String getVpv2() {
        return vpv2;
    }

    public String getVbat() {
        return vbat;
    }

    public String getSoc() {
        return soc;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public String getpCharge1() {
        return pCharge1;
    }

    public String getpDischarge1() {
        return pDischarge1;
    }

    public String getAcChargePower() {
        return acChargePower;
    }

    public String getEpvToday() {
        return epvToday;
    }

    public String getEpvTotal() {
        return epvTotal;
    }

    public String getAcChargeEnergyToday() {
        return acChargeEnergyToday;
    }

    public String getAcChargeEnergyTotal() {
        return acChargeEnergyTotal;
    }

    public String geteBatChargeToday() {
        return eBatChargeToday;
    }

    public String geteBatChargeTotal() {
        return eBatChargeTotal;
    }

    public String geteBatDisChargeToday() {
        return eBatDisChargeToday;
    }

    public String geteBatDisChargeTotal() {
        return eBatDisChargeTotal;
    }

    public String getUpsPac1() {
        return upsPac1;
    }

    public String getUpsPac2() {
        return upsPac2;
    }

    public String getUpsPac3() {
        return upsPac3;
    }

    public String getVbatdsp() {
        return vbatdsp;
    }

    public String getBatSn() {
        return batSn;
    }

    public String getBmsStatus() {
        return bmsStatus;
    }

    public String getBmsBatteryCurr() {
        return bmsBatteryCurr;
    }

    public String getBmsFW() {
        return bmsFW;
    }

    public String getBModuleNum() {
        return bModuleNum;
    }
}
