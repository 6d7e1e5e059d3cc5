/*
 * Carries the series for three separate charts: power, energy and battery SOC. Each holder is
 * filled in one step (setTotals, setLists or the SOC constructor) and then read through getters.
 * The power and energy holders both extend Totals, so each keeps its own copy of the six totals
 * beside its series. The SOC holder has no totals. A holder that was never built stays null, so a
 * reader must check it before drawing.
 */
package com.welbedex.shinephone.server.bean.sph10k;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * The SPH 3-10k plant charts built by Sph10kApi: the day's power lines, the month/year/total
 * energy bars, and the battery's SOC line with its charge/discharge bars. Each part stays null
 * until the call that fills it.
 */
public class SphChartDataBean {

    /**
     * Line entries for the day view; null until assigned.
     */
    public SphPowerChartData powerChartData;
    /**
     * Bar entries for the month, year or total view; null until assigned.
     */
    public SphEnergyChartData energyChartData;
    /**
     * Only built through its constructor, so all five of its lists arrive together.
     */
    public SphSocChartData socChartData;

    /** Production and consumption totals the charts share. */
    public static class Totals {
        private String eCharge;
        private String eChargeToday1;
        private String eChargeToday2;
        private String eAcCharge;
        private String elocalLoad;
        private String etouser;

        /**
         * Every argument is a String, so two swapped arguments still compile and silently land in
         * the wrong fields; keep the argument order equal to the field order.
         */
        public void setTotals(String eCharge, String eChargeToday1, String eChargeToday2, String eAcCharge, String elocalLoad, String etouser) {
            this.eCharge = eCharge;
            this.eChargeToday1 = eChargeToday1;
            this.eChargeToday2 = eChargeToday2;
            this.eAcCharge = eAcCharge;
            this.elocalLoad = elocalLoad;
            this.etouser = etouser;
        }

        public String geteCharge() {
            return eCharge;
        }

        public String geteChargeToday1() {
            return eChargeToday1;
        }

        public String geteChargeToday2() {
            return eChargeToday2;
        }

        public String geteAcCharge() {
            return eAcCharge;
        }

        public String getElocalLoad() {
            return elocalLoad;
        }

        public String getEtouser() {
            return etouser;
        }
    }

    /** One line per series over the day's times. */
    public static class SphPowerChartData extends Totals {
        /**
         * Axis labels, stored as given; keeping their count in step with the series lists is up to
         * the caller.
         */
        private List<String> xDatas;
        private List<Entry> ppvList;
        private List<Entry> pacToGridList;
        private List<Entry> elocalLoadList;
        private List<Entry> pacToUserList;
        private List<Entry> pselfList;

        /**
         * Stores the caller's list references without copying, so later changes to those lists
         * show through the getters. All six lists are replaced together.
         */
        public void setLists(List<String> xDatas, List<Entry> ppvList, List<Entry> pacToGridList, List<Entry> elocalLoadList, List<Entry> pacToUserList, List<Entry> pselfList) {
            this.xDatas = xDatas;
            this.ppvList = ppvList;
            this.pacToGridList = pacToGridList;
            this.elocalLoadList = elocalLoadList;
            this.pacToUserList = pacToUserList;
            this.pselfList = pselfList;
        }

        public List<String> getxDatas() {
            return xDatas;
        }

        public List<Entry> getPpvList() {
            return ppvList;
        }

        public List<Entry> getPacToGridList() {
            return pacToGridList;
        }

        public List<Entry> getElocalLoadList() {
            return elocalLoadList;
        }

        public List<Entry> getPacToUserList() {
            return pacToUserList;
        }

        public List<Entry> getPselfList() {
            return pselfList;
        }
    }

    /** One bar per series and period (day of month, month of year, year). */
    public static class SphEnergyChartData extends Totals {
        /**
         * Same layout as the power data, but holding BarEntry values for the bar chart.
         */
        private List<String> xDatas;
        private List<BarEntry> ppvList;
        private List<BarEntry> pacToGridList;
        private List<BarEntry> elocalLoadList;
        private List<BarEntry> pacToUserList;
        private List<BarEntry> pselfList;

        /**
         * Same as the power setLists: references are kept, nothing is copied, and all six lists
         * are replaced in one call.
         */
        public void setLists(List<String> xDatas, List<BarEntry> ppvList, List<BarEntry> pacToGridList, List<BarEntry> elocalLoadList, List<BarEntry> pacToUserList, List<BarEntry> pselfList) {
            this.xDatas = xDatas;
            this.ppvList = ppvList;
            this.pacToGridList = pacToGridList;
            this.elocalLoadList = elocalLoadList;
            this.pacToUserList = pacToUserList;
            this.pselfList = pselfList;
        }

        public List<String> getxDatas() {
            return xDatas;
        }

        public List<BarEntry> getPpvList() {
            return ppvList;
        }

        public List<BarEntry> getPacToGridList() {
            return pacToGridList;
        }

        public List<BarEntry> getElocalLoadList() {
            return elocalLoadList;
        }

        public List<BarEntry> getPacToUserList() {
            return pacToUserList;
        }

        public List<BarEntry> getPselfList() {
            return pselfList;
        }
    }

    /** The battery: SOC over the day, and charge/discharge bars of the last days. */
    public static class SphSocChartData {
        /**
         * Two label lists: xSocDatas labels the SOC line and xChargeDatas labels the charge and
         * discharge bars, so the two charts can have different point counts.
         */
        private List<String> xSocDatas;
        private List<Entry> soclist;
        private List<String> xChargeDatas;
        private List<BarEntry> chargeList;
        private List<BarEntry> disChargeList;

        /**
         * The only way to set these lists, since there are no setters; new data needs a new
         * instance.
         */
        public SphSocChartData(List<String> xSocDatas, List<Entry> soclist, List<String> xChargeDatas, List<BarEntry> chargeList, List<BarEntry> disChargeList) {
            this.xSocDatas = xSocDatas;
            this.soclist = soclist;
            this.xChargeDatas = xChargeDatas;
            this.chargeList = chargeList;
            this.disChargeList = disChargeList;
        }

        public List<String> getxSocDatas() {
            return xSocDatas;
        }

        public List<Entry> getSoclist() {
            return soclist;
        }

        public List<String> getxChargeDatas() {
            return xChargeDatas;
        }

        public List<BarEntry> getChargeList() {
            return chargeList;
        }

        public List<BarEntry> getDisChargeList() {
            return disChargeList;
        }
    }
}
