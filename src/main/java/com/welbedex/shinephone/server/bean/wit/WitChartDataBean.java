/*
 * Groups three separate sets of chart data, each in its own nested holder. The first mixes Entry
 * and BarEntry series with a few strings. The second holds only BarEntry series plus string
 * totals, and the third holds only Entry series plus a similar set of string totals. Entry and
 * BarEntry are MPAndroidChart point types, and every scalar value is kept as an unparsed string,
 * so callers do all parsing and unit handling. Every accessor stores and returns the reference it
 * was given without copying, so a list changed after a setter call is changed inside the bean too.
 */
package com.welbedex.shinephone.server.bean.wit;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class WitChartDataBean {

    /**
     * The outer class has no constructor, so these three public fields start as null. Code that
     * fills one holder can leave the others null, so any reader must check the holder it uses
     * before calling through it.
     */
    public WitSocChartData witSocChartData;
    public WitEnergyChartData energyChartData;
    public WitPowerChartData powerChartData;


    /**
     * The only holder that mixes point types. soclist and the two today lists are plain Entry
     * lists, while the two cd_ lists are BarEntry. In MPAndroidChart, BarEntry extends Entry, so a
     * single BarEntry element can go wherever an Entry is expected.
     */
    public static class WitSocChartData {

        /**
         * date and batType are stored exactly as given; no format or allowed set of values is
         * enforced here.
         */
        private String date;
        private String batType;
        private List<Entry> soclist;
        private List<Entry> echarge1Todaylist;
        private List<Entry> edischarge1Todaylist;
        /**
         * The cd_ lists are declared as List<BarEntry>, and Java generics do not let them be
         * assigned to a List<Entry> field such as soclist, even though their elements are Entry
         * subclasses.
         */
        private List<BarEntry> cd_chargeList;
        private List<BarEntry> cd_disChargeList;
        /**
         * xDatas and cdsTitle are set independently of every series. Nothing here checks that
         * their sizes match any entry list, so code that indexes one by the positions of another
         * must ensure the match itself.
         */
        private List<String> xDatas;
        private List<String> cdsTitle;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<String> getCdsTitle() {
            return cdsTitle;
        }

        public void setCdsTitle(List<String> cdsTitle) {
            this.cdsTitle = cdsTitle;
        }

        public String getBatType() {
            return batType;
        }

        public void setBatType(String batType) {
            this.batType = batType;
        }

        public List<Entry> getSoclist() {
            return soclist;
        }

        public void setSoclist(List<Entry> soclist) {
            this.soclist = soclist;
        }

        public List<Entry> getEcharge1Todaylist() {
            return echarge1Todaylist;
        }

        public void setEcharge1Todaylist(List<Entry> echarge1Todaylist) {
            this.echarge1Todaylist = echarge1Todaylist;
        }

        public List<Entry> getEdischarge1Todaylist() {
            return edischarge1Todaylist;
        }

        public void setEdischarge1Todaylist(List<Entry> edischarge1Todaylist) {
            this.edischarge1Todaylist = edischarge1Todaylist;
        }

        public List<BarEntry> getCd_chargeList() {
            return cd_chargeList;
        }

        public void setCd_chargeList(List<BarEntry> cd_chargeList) {
            this.cd_chargeList = cd_chargeList;
        }

        public List<BarEntry> getCd_disChargeList() {
            return cd_disChargeList;
        }

        public void setCd_disChargeList(List<BarEntry> cd_disChargeList) {
            this.cd_disChargeList = cd_disChargeList;
        }

        /**
         * Each of the three holders has its own getxDatas and setxDatas pair on its own field, so
         * the x data set here is not shared with the energy or power holder.
         */
        public List<String> getxDatas() {
            return xDatas;
        }

        public void setxDatas(List<String> xDatas) {
            this.xDatas = xDatas;
        }
    }


    /**
     * Every series here is a BarEntry list. WitPowerChartData keeps the same-named series
     * (pexList, ppvList, pacToUserList and others) as Entry lists instead. A list from one holder
     * therefore cannot be handed to the other's setter; its elements must first be copied into a
     * list of the other declared type.
     */
    public static class WitEnergyChartData {

        private List<BarEntry> echargeList;
        private List<BarEntry> edischargeList;
        private List<String> xDatas;
        /**
         * pacToUserList and genPowerList sit up here beside xDatas, but their accessor pairs are
         * the last two methods of the class.
         */
        private List<BarEntry> pacToUserList;
        private List<BarEntry> genPowerList;

        public List<BarEntry> getEchargeList() {
            return echargeList;
        }

        public void setEchargeList(List<BarEntry> echargeList) {
            this.echargeList = echargeList;
        }

        public List<BarEntry> getEdischargeList() {
            return edischargeList;
        }

        public void setEdischargeList(List<BarEntry> edischargeList) {
            this.edischargeList = edischargeList;
        }

        public List<String> getxDatas() {
            return xDatas;
        }

        public void setxDatas(List<String> xDatas) {
            this.xDatas = xDatas;
        }


        /**
         * date and the five totals below are plain strings that are never summed or compared here.
         * Nothing ties a total to its matching series, such as elocalLoad to elocalLoadList, so
         * they can disagree if the caller fills them from different sources.
         */
        private String date;
        ///用户总用电
        private String etouser;
        /// 电池已充电
        private String eCharge;
        /// 交流充电电能
        private String eAcCharge;
        /// 负载供电总电能（由电池供电或发电机或电网供电）
        private String elocalLoad;

        // 电池一次充电电能
        private String eChargeToday1;


        /**
         * Seven more BarEntry series. With the four declared above, this holder has eleven
         * BarEntry lists and one string list, and each list is reached only through its own
         * accessor pair.
         */
        private List<BarEntry> pexList;
        private List<BarEntry> pacToGridList;
        private List<BarEntry> ppvList;
        private List<BarEntry> sysOutList;
        private List<BarEntry> pselfList;
        private List<BarEntry> elocalLoadList;
        private List<BarEntry> batPowerList;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getEtouser() {
            return etouser;
        }

        public void setEtouser(String etouser) {
            this.etouser = etouser;
        }

        public String geteCharge() {
            return eCharge;
        }

        public void seteCharge(String eCharge) {
            this.eCharge = eCharge;
        }

        public String geteAcCharge() {
            return eAcCharge;
        }

        public void seteAcCharge(String eAcCharge) {
            this.eAcCharge = eAcCharge;
        }

        public String getElocalLoad() {
            return elocalLoad;
        }

        public void setElocalLoad(String elocalLoad) {
            this.elocalLoad = elocalLoad;
        }

        public String geteChargeToday1() {
            return eChargeToday1;
        }

        public void seteChargeToday1(String eChargeToday1) {
            this.eChargeToday1 = eChargeToday1;
        }

        public List<BarEntry> getPexList() {
            return pexList;
        }

        public void setPexList(List<BarEntry> pexList) {
            this.pexList = pexList;
        }

        public List<BarEntry> getPacToGridList() {
            return pacToGridList;
        }

        public void setPacToGridList(List<BarEntry> pacToGridList) {
            this.pacToGridList = pacToGridList;
        }

        public List<BarEntry> getPpvList() {
            return ppvList;
        }

        public void setPpvList(List<BarEntry> ppvList) {
            this.ppvList = ppvList;
        }

        public List<BarEntry> getSysOutList() {
            return sysOutList;
        }

        public void setSysOutList(List<BarEntry> sysOutList) {
            this.sysOutList = sysOutList;
        }

        public List<BarEntry> getPselfList() {
            return pselfList;
        }

        public void setPselfList(List<BarEntry> pselfList) {
            this.pselfList = pselfList;
        }

        public List<BarEntry> getElocalLoadList() {
            return elocalLoadList;
        }

        public void setElocalLoadList(List<BarEntry> elocalLoadList) {
            this.elocalLoadList = elocalLoadList;
        }

        public List<BarEntry> getBatPowerList() {
            return batPowerList;
        }

        public void setBatPowerList(List<BarEntry> batPowerList) {
            this.batPowerList = batPowerList;
        }

        /**
         * Returns the exact list object that was set, or null if the setter was never called.
         */
        public List<BarEntry> getPacToUserList() {
            return pacToUserList;
        }

        public void setPacToUserList(List<BarEntry> pacToUserList) {
            this.pacToUserList = pacToUserList;
        }

        public List<BarEntry> getGenPowerList() {
            return genPowerList;
        }

        public void setGenPowerList(List<BarEntry> genPowerList) {
            this.genPowerList = genPowerList;
        }
    }


    /**
     * Same layout as WitEnergyChartData, but its series are Entry lists. Compared with that
     * holder, it has no date, echargeList or edischargeList, and it adds eChargeToday2. That
     * leaves nine Entry series plus xDatas.
     */
    public static class WitPowerChartData {


        private List<String> xDatas;
        private List<Entry> pacToUserList;
        private List<Entry> genPowerList;

        /**
         * This holder's own x data, independent of the same-named field in the other two holders.
         */
        public List<String> getxDatas() {
            return xDatas;
        }

        public void setxDatas(List<String> xDatas) {
            this.xDatas = xDatas;
        }

        ///用户总用电
        private String etouser;
        /// 电池已充电
        private String eCharge;
        /// 交流充电电能
        private String eAcCharge;
        /// 负载供电总电能（由电池供电或发电机或电网供电）
        private String elocalLoad;

        // 电池一次充电电能
        private String eChargeToday1;
        // 电池二次充电电能
        private String eChargeToday2;

        /**
         * These are List<Entry>, so a List<BarEntry> cannot be passed to these setters directly.
         * Its elements must be copied into a new List<Entry> first.
         */
        private List<Entry> pexList;
        private List<Entry> pacToGridList;

        /**
         * eChargeToday2 exists only in this holder; the energy holder stops at eChargeToday1.
         */
        public String geteChargeToday2() {
            return eChargeToday2;
        }

        public void seteChargeToday2(String eChargeToday2) {
            this.eChargeToday2 = eChargeToday2;
        }

        private List<Entry> ppvList;
        private List<Entry> sysOutList;
        private List<Entry> pselfList;
        private List<Entry> elocalLoadList;
        private List<Entry> batPowerList;

        public String getEtouser() {
            return etouser;
        }

        public void setEtouser(String etouser) {
            this.etouser = etouser;
        }

        public String geteCharge() {
            return eCharge;
        }

        public void seteCharge(String eCharge) {
            this.eCharge = eCharge;
        }

        public String geteAcCharge() {
            return eAcCharge;
        }

        public void seteAcCharge(String eAcCharge) {
            this.eAcCharge = eAcCharge;
        }

        public String getElocalLoad() {
            return elocalLoad;
        }

        public void setElocalLoad(String elocalLoad) {
            this.elocalLoad = elocalLoad;
        }

        public String geteChargeToday1() {
            return eChargeToday1;
        }

        public void seteChargeToday1(String eChargeToday1) {
            this.eChargeToday1 = eChargeToday1;
        }

        public List<Entry> getPexList() {
            return pexList;
        }

        public void setPexList(List<Entry> pexList) {
            this.pexList = pexList;
        }

        public List<Entry> getPacToGridList() {
            return pacToGridList;
        }

        public void setPacToGridList(List<Entry> pacToGridList) {
            this.pacToGridList = pacToGridList;
        }

        public List<Entry> getPpvList() {
            return ppvList;
        }

        public void setPpvList(List<Entry> ppvList) {
            this.ppvList = ppvList;
        }

        public List<Entry> getSysOutList() {
            return sysOutList;
        }

        public void setSysOutList(List<Entry> sysOutList) {
            this.sysOutList = sysOutList;
        }

        public List<Entry> getPselfList() {
            return pselfList;
        }

        public void setPselfList(List<Entry> pselfList) {
            this.pselfList = pselfList;
        }

        public List<Entry> getElocalLoadList() {
            return elocalLoadList;
        }

        public void setElocalLoadList(List<Entry> elocalLoadList) {
            this.elocalLoadList = elocalLoadList;
        }

        public List<Entry> getBatPowerList() {
            return batPowerList;
        }

        public void setBatPowerList(List<Entry> batPowerList) {
            this.batPowerList = batPowerList;
        }

        public List<Entry> getPacToUserList() {
            return pacToUserList;
        }

        public void setPacToUserList(List<Entry> pacToUserList) {
            this.pacToUserList = pacToUserList;
        }

        public List<Entry> getGenPowerList() {
            return genPowerList;
        }

        public void setGenPowerList(List<Entry> genPowerList) {
            this.genPowerList = genPowerList;
        }
    }


}
