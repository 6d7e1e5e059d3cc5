/*
 * Wraps a PvSyncPowerProductionChart and answers each getter by delegating to it, so values, texts
 * and zero checks come out exactly as the PV sync model computes them. Instances come only from
 * the two static parsers or from a subclass, since the constructor is protected. parseHourData
 * handles hourly data and parseDayMonthYearData handles the longer periods. The wrapped chart is
 * set once and never replaced, so one instance describes one parsed reply.
 */
package com.welbedex.shinephone.server.fragment.home.model;

import com.welbedex.shinephone.server.bean.pid.chart.ChartTimeType;
import com.welbedex.shinephone.server.fragment.home.sync.pv.model.PvSyncPowerProductionChart;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Production and consumption chart of a MOD/MID TL3-XH sync system. Its reply has the same shape
 * as the PV sync chart's, so the PV sync model parses it and this one hands its values on.
 */
public class ModMidTL3XHSyncPowerProductionChart {
    /**
     * The parsed reply that every getter reads; final, so it stays the one given at construction.
     */
    private final PvSyncPowerProductionChart chart;

    /**
     * Protected so a subclass such as StorageSyncPowerProductionChart can wrap a chart it parsed
     * its own way; no null check is made here.
     */
    protected ModMidTL3XHSyncPowerProductionChart(PvSyncPowerProductionChart chart) {
        this.chart = chart;
    }

    /**
     * Passes null as the PV parser's second argument, whereas StorageSyncPowerProductionChart
     * passes the requested time for hourly data; a JSONException from parsing reaches the caller
     * and no wrapper is built.
     */
    public static ModMidTL3XHSyncPowerProductionChart parseHourData(JSONObject dataObj) throws JSONException {
        return new ModMidTL3XHSyncPowerProductionChart(PvSyncPowerProductionChart.parseHourData(dataObj, null));
    }

    /**
     * Hands the period type and time to the PV parser unchanged, so the result depends only on how
     * that parser treats them.
     */
    public static ModMidTL3XHSyncPowerProductionChart parseDayMonthYearData(JSONObject dataObj, ChartTimeType chartTimeType, Date time) throws JSONException {
        return new ModMidTL3XHSyncPowerProductionChart(PvSyncPowerProductionChart.parseDayMonthYearData(dataObj, chartTimeType, time));
    }

    public ChartListDataModelV4 getChartListDataModel() {
        return chart.getChartListDataModel();
    }

    public ChartTimeType getChartTimeType() {
        return chart.getChartTimeType();
    }

    public String getSystemOutputText() {
        return chart.getSystemOutputText();
    }

    public String getSystemOutputSelfUseText() {
        return chart.getSystemOutputSelfUseText();
    }

    public String getSystemOutputToGridText() {
        return chart.getSystemOutputToGridText();
    }

    public String getSystemOutputSelfUsePercentText() {
        return chart.getSystemOutputSelfUsePercentText();
    }

    public float getSystemOutputSelfUsePercent() {
        return chart.getSystemOutputSelfUsePercent();
    }

    public String getSystemOutputToGridPercentText() {
        return chart.getSystemOutputToGridPercentText();
    }

    public String getLoadConsumptionText() {
        return chart.getLoadConsumptionText();
    }

    public String getLoadConsumptionSelfUseText() {
        return chart.getLoadConsumptionSelfUseText();
    }

    public String getLoadConsumptionFromGridText() {
        return chart.getLoadConsumptionFromGridText();
    }

    public String getLoadConsumptionSelfUsePercentText() {
        return chart.getLoadConsumptionSelfUsePercentText();
    }

    public float getLoadConsumptionSelfUsePercent() {
        return chart.getLoadConsumptionSelfUsePercent();
    }

    public String getLoadConsumptionFromGridPercentText() {
        return chart.getLoadConsumptionFromGridPercentText();
    }

    public boolean isSystemOutputZero() {
        return chart.isSystemOutputZero();
    }

    public boolean isLoadConsumptionZero() {
        return chart.isLoadConsumptionZero();
    }
}
