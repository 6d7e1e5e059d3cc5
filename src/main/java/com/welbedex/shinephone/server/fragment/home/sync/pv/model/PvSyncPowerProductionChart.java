/*
 * Turns one PV energy JSON response into a chart model plus energy totals for display. The static
 * parse methods are the only shown way to fill an instance. Each one reads six energy totals from
 * the top-level object, builds the x-axis labels, pads or trims every series to the label count,
 * and wraps the series into a ChartListDataModelV4 together with a time type. parseHourData draws
 * power curves in kW from the chartsNew object. parseDayMonthYearData builds its own labels from
 * the time type and draws kWh series from the charts object. The getters then turn the stored
 * totals into labelled kWh strings and self-use versus grid percentages.
 */
package com.welbedex.shinephone.server.fragment.home.sync.pv.model;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.bean.pid.chart.ChartTimeType;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.util.ValueUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 光伏
 * 发电量 - 图表
 */
public class PvSyncPowerProductionChart {
    /**
     * Set by both parse methods; holds the x labels and every y series, in the order they were
     * added.
     */
    ChartListDataModelV4 chartListDataModel;
    /**
     * HOUR after parseHourData, otherwise the type passed to parseDayMonthYearData; it tells a
     * caller how the x labels are to be read.
     */
    ChartTimeType chartTimeType;
    /**************************power production**************************/
    /**
     *系统产出（eCharge）
     */
    double systemOutput;
    /**
     *系统产出自用(eChargeToday1）
     */
    double systemOutputSelfUse;
    /**
     *系统产出馈回电网（eAcCharge）
     */
    double systemOutputToGrid;
    /**************************end power production**************************/

    /**************************load consumption**************************/
    /**
     *负载消耗（elocalLoad）
     */
    double loadConsumption;
    /**
     *负载消耗自用(eChargeToday2）
     */
    double loadConsumptionSelfUse;
    /**
     *负载消耗电网取电（etouser）
     */
    double loadConsumptionFromGrid;
    /**************************end load consumption**************************/

    public ChartListDataModelV4 getChartListDataModel() {
        return chartListDataModel;
    }

    public ChartTimeType getChartTimeType() {
        return chartTimeType;
    }

    /*********************************************************************
     *
     *                          power production
     *
     *********************************************************************
     *********************************************************************/

    public String getSystemOutputText() {
        // Only this total and the load total carry a localized label prefix; the split values
        // below are bare kWh numbers, formatted the same way.
        return ShineApplication.getContext().getString(R.string.m591_s) + ":" + ValueUtils.formatDouble(systemOutput) + "kWh";
    }

    public String getSystemOutputSelfUseText() {
        return ValueUtils.formatDouble(systemOutputSelfUse) + "kWh";
    }

    public String getSystemOutputToGridText() {
        return ValueUtils.formatDouble(systemOutputToGrid) + "kWh";
    }

    public String getSystemOutputSelfUsePercentText() {
        return ValueUtils.formatDouble(getSystemOutputSelfUsePercent()) + "%";
    }

    /**
     * Share of system output used on site, computed by ValueUtils.mathPercent from the total and
     * the self-use part. An exact-zero total short-circuits to 0, so both shares then read 0%
     * rather than depending on what mathPercent does with a zero total.
     */
    public float getSystemOutputSelfUsePercent() {
        if (isSystemOutputZero()){
            return 0;
        }
        return ValueUtils.mathPercent((float) systemOutput,(float) systemOutputSelfUse);
    }

    public float getSystemOutputToGridPercent() {
        if (isSystemOutputZero()){
            return 0;
        }
        // The grid share is not computed from systemOutputToGrid but as the complement of the
        // self-use share, so for a non-zero total the two add up to 100; a self-use share of 37.5
        // gives 62.5 here.
        return 100 - getSystemOutputSelfUsePercent();
    }

    public String getSystemOutputToGridPercentText() {
        return ValueUtils.formatDouble(getSystemOutputToGridPercent()) + "%";
    }

    /*********************************************************************
     *
     *                          load consumption
     *
     *********************************************************************
     *********************************************************************/

    public String getLoadConsumptionText() {
        return ShineApplication.getContext().getString(R.string.m62) + ":" + ValueUtils.formatDouble(loadConsumption) + "kWh";
    }

    public String getLoadConsumptionSelfUseText() {
        return ValueUtils.formatDouble(loadConsumptionSelfUse) + "kWh";
    }

    public String getLoadConsumptionFromGridText() {
        return ValueUtils.formatDouble(loadConsumptionFromGrid) + "kWh";
    }

    public String getLoadConsumptionSelfUsePercentText() {
        return ValueUtils.formatDouble(getLoadConsumptionSelfUsePercent()) + "%";
    }

    /**
     * Mirrors getSystemOutputSelfUsePercent for the load side: self-used load against total load,
     * and 0 when the total is exactly zero.
     */
    public float getLoadConsumptionSelfUsePercent() {
        if (isLoadConsumptionZero()){
            return 0;
        }
        return ValueUtils.mathPercent((float) loadConsumption,(float) loadConsumptionSelfUse);
    }

    public float getLoadConsumptionFromGridPercent() {
        if (isLoadConsumptionZero()){
            return 0;
        }
        // Complement of the self-use share, so loadConsumptionFromGrid itself never affects this
        // percentage; a self-use share of 80 gives 20.
        return 100 - getLoadConsumptionSelfUsePercent();
    }

    public String getLoadConsumptionFromGridPercentText() {
        return ValueUtils.formatDouble(getLoadConsumptionFromGridPercent()) + "%";
    }


    /*********************************************************************
     *
     *                       handle zero data
     *
     *********************************************************************
     *********************************************************************/

    public boolean isSystemOutputZero(){
        // Exact comparison against 0. A total that optDouble left as NaN because its key was
        // missing is not zero, so the percent getters do not short-circuit for it.
        return systemOutput == 0;
    }

    public boolean isLoadConsumptionZero(){
        return loadConsumption == 0;
    }

    /*********************************************************************
     *
     *                          init chart data
     *
     *********************************************************************
     *********************************************************************/

    public static PvSyncPowerProductionChart parseHourData(JSONObject dataObj, Date time) throws JSONException {
        PvSyncPowerProductionChart chart = new PvSyncPowerProductionChart();
        // optDouble without a fallback gives NaN for a missing or non-numeric key instead of
        // throwing, so the six totals never abort parsing.
        chart.systemOutput = dataObj.optDouble("eCharge");
        chart.systemOutputSelfUse = dataObj.optDouble("eChargeToday1");
        chart.systemOutputToGrid = dataObj.optDouble("eAcCharge");

        chart.loadConsumption = dataObj.optDouble("elocalLoad");
        chart.loadConsumptionSelfUse = dataObj.optDouble("eChargeToday2");
        chart.loadConsumptionFromGrid = dataObj.optDouble("etouser");



        // getJSONObject and getJSONArray throw JSONException when the key is missing, so chartsNew
        // and each array read from it are required, unlike the totals above.
        JSONObject chartsNewData = dataObj.getJSONObject("chartsNew");
        List<String> xDataList = new ArrayList<>();
        JSONArray timeListJArr = chartsNewData.getJSONArray("timeList");
        // The timeList entries become the x labels as they come, and their count fixes the length
        // of every series below.
        for (int i = 0; i < timeListJArr.length(); ++i) {
            xDataList.add(timeListJArr.optString(i));
        }
        List<ChartListDataModelV4.ChartYDataList> chartYDataLists = new ArrayList<>();

        List<Float> pvOutputDataYList = new ArrayList<>();
        JSONArray pvOutputJArr = chartsNewData.getJSONArray("ppv");
        // Each series is aligned to the label count. Extra values are dropped, missing trailing
        // ones become 0, and entries that are not numbers read as 0 through optDouble's fallback.
        // With 24 labels and 20 ppv values, the last 4 points are 0.
        for (int i = 0; i < xDataList.size(); ++i) {
            if (i < pvOutputJArr.length()) {
                pvOutputDataYList.add((float) pvOutputJArr.optDouble(i, 0));
            } else {
                pvOutputDataYList.add(0f);
            }
        }
        // Series order here is PV output, to grid, from grid, then load consumption; all four are
        // power curves in kW.
        chartYDataLists.add(createPvOutputChart(pvOutputDataYList, "kW"));

        List<Float> toGridDataYList = new ArrayList<>();
        JSONArray toGridJArr = chartsNewData.getJSONArray("pacToGrid");
        for (int i = 0; i < xDataList.size(); ++i) {
            if (i < toGridJArr.length()) {
                toGridDataYList.add((float) toGridJArr.optDouble(i, 0));
            } else {
                toGridDataYList.add(0f);
            }
        }
        chartYDataLists.add(createToGridChart(toGridDataYList, "kW"));

        List<Float> fromGridDataYList = new ArrayList<>();
        JSONArray fromGridJArr = chartsNewData.getJSONArray("pacToUser");
        for (int i = 0; i < xDataList.size(); ++i) {
            if (i < fromGridJArr.length()) {
                fromGridDataYList.add((float) fromGridJArr.optDouble(i, 0));
            } else {
                fromGridDataYList.add(0f);
            }
        }
        chartYDataLists.add(createFromGridChart(fromGridDataYList, "kW"));


        JSONArray loadConsumptionDataJArr = chartsNewData.getJSONArray("elocalLoad");
        List<Float> loadConsumptionDataYList = new ArrayList<>();
        for (int i = 0; i < xDataList.size(); ++i) {
            if (i < loadConsumptionDataJArr.length()) {
                loadConsumptionDataYList.add((float) loadConsumptionDataJArr.optDouble(i, 0));
            } else {
                loadConsumptionDataYList.add(0f);
            }
        }
        chartYDataLists.add(createLoadConsumptionChart(loadConsumptionDataYList, "kW"));

        // The label and series lists are copied into arrays for the model; the model-wide unit
        // matches the unit given to each series.
        chart.chartListDataModel = new ChartListDataModelV4(xDataList.toArray(new String[0]), chartYDataLists.toArray(new ChartListDataModelV4.ChartYDataList[0]));
        chart.chartListDataModel.setUnit("kW");
        chart.chartTimeType = ChartTimeType.HOUR;
        return chart;
    }

    public static PvSyncPowerProductionChart parseDayMonthYearData(JSONObject dataObj, ChartTimeType chartTimeType, Date time) throws JSONException {
        PvSyncPowerProductionChart chart = new PvSyncPowerProductionChart();
        // The same six totals as in parseHourData are read here, with the same NaN result for
        // missing keys.
        chart.systemOutput = dataObj.optDouble("eCharge");
        chart.systemOutputSelfUse = dataObj.optDouble("eChargeToday1");
        chart.systemOutputToGrid = dataObj.optDouble("eAcCharge");

        chart.loadConsumption = dataObj.optDouble("elocalLoad");
        chart.loadConsumptionSelfUse = dataObj.optDouble("eChargeToday2");
        chart.loadConsumptionFromGrid = dataObj.optDouble("etouser");

        List<String> xDataList = new ArrayList<>();
        // Unlike the hourly chart, the x labels are generated here from the time type and time,
        // not taken from the response.
        switch (chartTimeType) {
            case DAY:
                // One label per day of the month containing time, numbered from 1; a 30-day month
                // gives "1" to "30".
                int days = DateUtils.getDaysOfMonth(time);
                for (int i = 0; i < days; ++i) {
                    xDataList.add(String.valueOf(i + 1));
                }
                break;
            case MONTH:
                // Twelve labels, "1" to "12", whatever time holds.
                for (int i = 0; i < 12; ++i) {
                    xDataList.add(String.valueOf(i + 1));
                }
                break;
            case YEAR:
                // the last six years, ending with the selected one
                for (int i = 6; i > 0; --i) {
                    // i runs from 6 down to 1, so the offset runs from -5 up to 0; for a selected
                    // year Y the labels are Y-5 through Y, oldest first.
                    Date date = DateUtils.addDateYears(time, -(i - 1));
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    xDataList.add(String.valueOf(c.get(Calendar.YEAR)));
                }
                break;
            // Any other type, HOUR included, leaves the label list empty, so every series below
            // ends up empty as well.
            default:
                break;
        }
        List<ChartListDataModelV4.ChartYDataList> chartYDataLists = new ArrayList<>();

        // These values come from the charts object, not chartsNew, and a missing key throws
        // JSONException as in the hourly parser.
        JSONObject chartsData = dataObj.getJSONObject("charts");

        List<Float> powerGenerationDataYList = new ArrayList<>();
        JSONArray powerGenerationJArr = chartsData.getJSONArray("powerGeneration");
        // Same alignment as in the hourly parser: a YEAR chart keeps only the first six values and
        // a MONTH chart the first twelve, padding with 0 where the array is shorter.
        for (int i = 0; i < xDataList.size(); ++i) {
            if (i < powerGenerationJArr.length()) {
                powerGenerationDataYList.add((float) powerGenerationJArr.optDouble(i, 0));
            } else {
                powerGenerationDataYList.add(0f);
            }
        }
        // Series order here is power generation, energy used, then the to-grid series; all are
        // energy amounts in kWh.
        chartYDataLists.add(createPowerGenerationChart(powerGenerationDataYList, "kWh"));

        List<Float> energyUsedDataYList = new ArrayList<>();
        JSONArray energyUsedJArr = chartsData.getJSONArray("energyUsed");
        for (int i = 0; i < xDataList.size(); ++i) {
            if (i < energyUsedJArr.length()) {
                energyUsedDataYList.add((float) energyUsedJArr.optDouble(i, 0));
            } else {
                energyUsedDataYList.add(0f);
            }
        }
        chartYDataLists.add(createEnergyUsedChart(energyUsedDataYList, "kWh"));

        List<Float> toGridDataYList = new ArrayList<>();
        JSONArray toGridJArr = chartsData.getJSONArray("pacToUser");
        for (int i = 0; i < xDataList.size(); ++i) {
            if (i < toGridJArr.length()) {
                toGridDataYList.add((float) toGridJArr.optDouble(i, 0));
            } else {
                toGridDataYList.add(0f);
            }
        }
        chartYDataLists.add(createToGridChart(toGridDataYList, "kWh"));

        chart.chartListDataModel = new ChartListDataModelV4(xDataList.toArray(new String[0]), chartYDataLists.toArray(new ChartListDataModelV4.ChartYDataList[0]));
        chart.chartListDataModel.setUnit("kWh");
        // The caller's type is stored as given, so getChartTimeType reports it even when that type
        // produced no labels.
        chart.chartTimeType = chartTimeType;
        return chart;
    }

    /*********************************************************************
     *
     *                          create chart
     *
     *********************************************************************
     *********************************************************************/

    private static ChartListDataModelV4.ChartYDataList createPvOutputChart(List<Float> pvOutputDataYList, String unit) {
        // Each create method pairs the values with a localized series name, the given unit and a
        // color resource; only the string and the color differ between them.
        ChartListDataModelV4.ChartYDataList chartYDataList = new ChartListDataModelV4.ChartYDataList(pvOutputDataYList.toArray(new Float[0]), ShineApplication.getContext().getString(R.string.m591光伏产出_ios));
        chartYDataList.setUnit(unit);
        chartYDataList.setColorInt(ShineApplication.getContext().getResources().getColor(R.color.ppv_chart));
        return chartYDataList;
    }

    private static ChartListDataModelV4.ChartYDataList createLoadConsumptionChart(List<Float> loadConsumptionDataYList, String unit) {
        // Called only from parseHourData, with the values read from the chartsNew elocalLoad
        // array.
        ChartListDataModelV4.ChartYDataList chartYDataList = new ChartListDataModelV4.ChartYDataList(loadConsumptionDataYList.toArray(new Float[0]), ShineApplication.getContext().getString(R.string.m62));
        chartYDataList.setUnit(unit);
        chartYDataList.setColorInt(ShineApplication.getContext().getResources().getColor(R.color.load_chart));
        return chartYDataList;
    }

    private static ChartListDataModelV4.ChartYDataList createToGridChart(List<Float> toGridDataYList, String unit) {
        // Called from both parsers, with kW for hourly data and kWh for day, month and year data.
        ChartListDataModelV4.ChartYDataList chartYDataList = new ChartListDataModelV4.ChartYDataList(toGridDataYList.toArray(new Float[0]), ShineApplication.getContext().getString(R.string.m213馈回电网));
        chartYDataList.setUnit(unit);
        chartYDataList.setColorInt(ShineApplication.getContext().getResources().getColor(R.color.into_grid_chart));
        return chartYDataList;
    }

    private static ChartListDataModelV4.ChartYDataList createFromGridChart(List<Float> fromGridDataYList, String unit) {
        // Called only from parseHourData, for the values read from the pacToUser array.
        ChartListDataModelV4.ChartYDataList chartYDataList = new ChartListDataModelV4.ChartYDataList(fromGridDataYList.toArray(new Float[0]), ShineApplication.getContext().getString(R.string.m263电网取电_ios));
        chartYDataList.setUnit(unit);
        chartYDataList.setColorInt(ShineApplication.getContext().getResources().getColor(R.color.import_grid_chart));
        return chartYDataList;
    }

    private static ChartListDataModelV4.ChartYDataList createEnergyUsedChart(List<Float> energyUsedDataYList, String unit) {
        // Called only from parseDayMonthYearData; this series is drawn with the charge_bat_chart
        // color resource.
        ChartListDataModelV4.ChartYDataList chartYDataList = new ChartListDataModelV4.ChartYDataList(energyUsedDataYList.toArray(new Float[0]), ShineApplication.getContext().getString(R.string.用电量));
        chartYDataList.setUnit(unit);
        chartYDataList.setColorInt(ShineApplication.getContext().getResources().getColor(R.color.charge_bat_chart));
        return chartYDataList;
    }

    private static ChartListDataModelV4.ChartYDataList createPowerGenerationChart(List<Float> powerGenerationDataYList, String unit) {
        // Called only from parseDayMonthYearData for the first series; it is drawn with the
        // bat_discharge_chart color resource.
        ChartListDataModelV4.ChartYDataList chartYDataList = new ChartListDataModelV4.ChartYDataList(powerGenerationDataYList.toArray(new Float[0]), ShineApplication.getContext().getString(R.string.photovoltaic_generatingcapacity));
        chartYDataList.setUnit(unit);
        chartYDataList.setColorInt(ShineApplication.getContext().getResources().getColor(R.color.bat_discharge_chart));
        return chartYDataList;
    }

}
