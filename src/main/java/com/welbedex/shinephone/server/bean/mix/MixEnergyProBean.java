/*
 * Getter-only holder for one period's production and consumption figures: energy strings, six
 * ratio strings, two unit strings, several charge figures and the nested NewBean. It has no
 * setters or constructor, so all fields come from reflective parsing. Missing strings stay null,
 * and newBean is null when the reply lacks it.
 */
package com.welbedex.shinephone.server.bean.mix;

/**
 * Production and consumption split of a hybrid system for a day/month/year.
 */
public class MixEnergyProBean {
    private String echarge1;
    private String elocalLoad;
    private String etouser;
    private NewBean newBean;
    /**
     * The six ratios are separate strings rather than a list, so each must be read through its own
     * getter. They keep the formatting the reply used.
     */
    private String ratio1;
    private String ratio2;
    private String ratio3;
    private String ratio4;
    private String ratio5;
    private String ratio6;
    /**
     * unit and unit2 are two separate strings kept as sent; nothing in this class ties either one
     * to particular figures.
     */
    private String unit;
    private String unit2;
    private String eAcCharge;
    private String eCharge;
    /**
     * eChargeToday, eChargeToday1 and eChargeToday2 are three distinct fields. Calling the wrong
     * getter quietly returns another figure, or null if that one was not sent.
     */
    private String eChargeToday;
    private String eChargeToday1;
    private String eChargeToday2;
    /**
     * A boolean, so it reads false when absent.
     */
    private boolean masterOne;

    public String getEcharge1() {
        return echarge1;
    }

    public String getElocalLoad() {
        return elocalLoad;
    }

    public String getEtouser() {
        return etouser;
    }

    public NewBean getNewBean() {
        return newBean;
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

    public String getUnit() {
        return unit;
    }

    public String getUnit2() {
        return unit2;
    }

    public String geteAcCharge() {
        return eAcCharge;
    }

    public String geteCharge() {
        return eCharge;
    }

    public String geteChargeToday() {
        return eChargeToday;
    }

    public String geteChargeToday1() {
        return eChargeToday1;
    }

    public String geteChargeToday2() {
        return eChargeToday2;
    }

    public boolean isMasterOne() {
        return masterOne;
    }

    /**
     * The two int fields read 0 when absent, which cannot be told apart from a sent 0. The two
     * strings are null when absent.
     */
    public static class NewBean {
        private int dryContactStatus;
        private int exportLimit;
        private String exportLimitPower2;
        private String pac;

        public int getDryContactStatus() {
            return dryContactStatus;
        }

        public int getExportLimit() {
            return exportLimit;
        }

        public String getExportLimitPower2() {
            return exportLimitPower2;
        }

        public String getPac() {
            return pac;
        }
    }
}
