/*
 * Adds one parser that chooses the PV parse path by period type and wraps the result; the private
 * constructor leaves parseData as the only way to build one.
 */
package com.welbedex.shinephone.server.fragment.home.sync.storage.model;

import com.welbedex.shinephone.server.bean.pid.chart.ChartTimeType;
import com.welbedex.shinephone.server.fragment.home.model.ModMidTL3XHSyncPowerProductionChart;
import com.welbedex.shinephone.server.fragment.home.sync.pv.model.PvSyncPowerProductionChart;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Production and consumption chart of a storage sync system; same reply shape as the other sync
 * charts.
 */
public class StorageSyncPowerProductionChart extends ModMidTL3XHSyncPowerProductionChart {

    private StorageSyncPowerProductionChart(PvSyncPowerProductionChart chart) {
        super(chart);
    }

    public static StorageSyncPowerProductionChart parseData(JSONObject dataObj, ChartTimeType chartTimeType, Date time) throws JSONException {
        // HOUR with time t calls parseHourData(dataObj, t), passing the time that the base class's
        // parseHourData leaves null; any other type, null included, goes to parseDayMonthYearData.
        return new StorageSyncPowerProductionChart(chartTimeType == ChartTimeType.HOUR
                ? PvSyncPowerProductionChart.parseHourData(dataObj, time)
                : PvSyncPowerProductionChart.parseDayMonthYearData(dataObj, chartTimeType, time));
    }
}
