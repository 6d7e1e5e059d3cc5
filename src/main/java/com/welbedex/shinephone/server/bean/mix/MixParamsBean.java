package com.welbedex.shinephone.server.bean.mix;

/**
 * Parameters of a MIX (hybrid) device as its parameter request returns them.
 */
public class MixParamsBean {
    private MixBean mixBean;
    private MixDetailBean mixDetailBean;
    private String apparentPowertext;
    private String edischarge1Todaytext;
    private String edischarge1Totaltext;
    private String region;
    /** Not in the reply: the detail screen sets it before handing the bean on. */
    private String dtc;

    public MixBean getMixBean() {
        return mixBean;
    }

    public MixDetailBean getMixDetailBean() {
        return mixDetailBean;
    }

    public String getApparentPowertext() {
        return apparentPowertext;
    }

    public String getEdischarge1Todaytext() {
        return edischarge1Todaytext;
    }

    public String getEdischarge1Totaltext() {
        return edischarge1Totaltext;
    }

    public String getRegion() {
        return region;
    }

    public String getDtc() {
        return dtc;
    }

    public void setDtc(String dtc) {
        this.dtc = dtc;
    }
}
