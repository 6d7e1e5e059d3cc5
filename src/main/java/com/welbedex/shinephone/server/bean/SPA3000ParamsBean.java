/*
 * Holds a flat set of string values plus two nested objects from the mix package, filled through
 * setters and read back through matching getters. Nothing is validated or converted: each getter
 * returns exactly what the last setter stored, and unset fields stay null. The two nested objects
 * are stored as references, so later changes made through them show up when read back here.
 */
package com.welbedex.shinephone.server.bean;

import com.welbedex.shinephone.server.bean.mix.MixBean;
import com.welbedex.shinephone.server.bean.mix.MixDetailBean;

public class SPA3000ParamsBean {

    /**
     * apparentPower, todayRevenue and totalRevenue each have a companion ...text field; each pair
     * is set separately and nothing in this class keeps the two values in step.
     */
    private String apparentPowertext;
    private String totalRevenuetext;
    /**
     * edischarge1Totaltext and edischarge1Todaytext exist only in the text form, with no plain
     * counterpart field in this class.
     */
    private String edischarge1Totaltext;
    private String todayRevenue;
    private String todayRevenuetext;
    private String totalRevenue;
    private String apparentPower;
    private String edischarge1Todaytext;
    private String dtc;

    /**
     * spaBean and spaDetailBean are typed with the mix package's beans, so readers get that shape;
     * each stays null until its setter runs, and the setter keeps the caller's reference rather
     * than a copy.
     */
    private MixBean spaBean;

    private MixDetailBean spaDetailBean;


    public String getApparentPowertext() {
        return apparentPowertext;
    }

    public void setApparentPowertext(String apparentPowertext) {
        this.apparentPowertext = apparentPowertext;
    }

    public String getTotalRevenuetext() {
        return totalRevenuetext;
    }

    public void setTotalRevenuetext(String totalRevenuetext) {
        this.totalRevenuetext = totalRevenuetext;
    }

    public String getEdischarge1Totaltext() {
        return edischarge1Totaltext;
    }

    public void setEdischarge1Totaltext(String edischarge1Totaltext) {
        this.edischarge1Totaltext = edischarge1Totaltext;
    }

    public String getTodayRevenue() {
        return todayRevenue;
    }

    public void setTodayRevenue(String todayRevenue) {
        this.todayRevenue = todayRevenue;
    }

    public String getTodayRevenuetext() {
        return todayRevenuetext;
    }

    public void setTodayRevenuetext(String todayRevenuetext) {
        this.todayRevenuetext = todayRevenuetext;
    }

    public String getTotalRevenue() {
        return totalRevenue;
    }

    public void setTotalRevenue(String totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    public String getApparentPower() {
        return apparentPower;
    }

    public void setApparentPower(String apparentPower) {
        this.apparentPower = apparentPower;
    }

    public String getEdischarge1Todaytext() {
        return edischarge1Todaytext;
    }

    public void setEdischarge1Todaytext(String edischarge1Todaytext) {
        this.edischarge1Todaytext = edischarge1Todaytext;
    }

    public MixBean getSpaBean() {
        return spaBean;
    }

    public void setSpaBean(MixBean spaBean) {
        this.spaBean = spaBean;
    }

    public MixDetailBean getSpaDetailBean() {
        return spaDetailBean;
    }

    public void setSpaDetailBean(MixDetailBean spaDetailBean) {
        this.spaDetailBean = spaDetailBean;
    }

    public String getDtc() {
        return dtc;
    }

    public void setDtc(String dtc) {
        this.dtc = dtc;
    }


}
