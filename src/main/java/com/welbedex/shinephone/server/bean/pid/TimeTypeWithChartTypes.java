package com.welbedex.shinephone.server.bean.pid;

import com.welbedex.shinephone.server.bean.pid.chart.ChartTimeType;
import com.welbedex.shinephone.server.bean.pid.chart.ChartType;

/**
 * A time granularity of a chart and the chart types that can be shown in it.
 */
public class TimeTypeWithChartTypes {
    public ChartTimeType chartTimeType;
    public ChartType[] chartTypes;

    public TimeTypeWithChartTypes(ChartTimeType chartTimeType, ChartType[] chartTypes) {
        this.chartTimeType = chartTimeType;
        this.chartTypes = chartTypes;
    }
}
