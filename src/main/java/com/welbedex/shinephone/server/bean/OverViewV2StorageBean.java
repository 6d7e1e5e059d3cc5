/*
 * Holds a storage plant's energy values and six ratios as strings, with a chart unit and a list of
 * key names, all read-only through getters.
 */
package com.welbedex.shinephone.server.bean;

import java.util.List;

/**
 * Production and consumption split of a storage plant on the account overview (getEnergyStorageData).
 */
public class OverViewV2StorageBean {
    private String chartDataUnit;
    /**
     * Fields named with a capital E keep it in their getters, as in getECharge, while
     * eChargeToday2Echarge1 uses geteChargeToday2Echarge1; match each field's own spelling when
     * adding one.
     */
    private String ECharge;
    private String EChargeToday1;
    private String EAcCharge;
    private String elocalLoad;
    private String EChargeToday2;
    private String etouser;
    private String echarge1;
    private String eChargeToday2Echarge1;
    /**
     * ratio1 to ratio6 are Strings, so they need parsing before any arithmetic, and a ratio
     * missing from the reply stays null.
     */
    private String ratio1;
    private String ratio2;
    private String ratio3;
    private String ratio4;
    private String ratio5;
    private String ratio6;
    /**
     * keyNames has no initializer and stays null when absent from the reply; check it before
     * reading names from it.
     */
    private List<String> keyNames;

    public String getChartDataUnit() {
        return chartDataUnit;
    }

    public String getECharge() {
        return ECharge;
    }

    public String getEChargeToday1() {
        return EChargeToday1;
    }

    public String getEAcCharge() {
        return EAcCharge;
    }

    public String getElocalLoad() {
        return elocalLoad;
    }

    public String getEChargeToday2() {
        return EChargeToday2;
    }

    public String getEtouser() {
        return etouser;
    }

    public String getEcharge1() {
        return echarge1;
    }

    public String geteChargeToday2Echarge1() {
        return eChargeToday2Echarge1;
    }

    public String getRatio1() {
        return ratio1;
    }

    public String getRatio2() {
        return ratio2;
    }

    public String getRatio3() {
        return ratio3;
    }

    public String getRatio4() {
        return ratio4;
    }

    public String getRatio5() {
        return ratio5;
    }

    public String getRatio6() {
        return ratio6;
    }

    public List<String> getKeyNames() {
        return keyNames;
    }
}
