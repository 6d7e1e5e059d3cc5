package com.welbedex.shinephone.server.activity.pid;

import com.welbedex.shinephone.server.bean.pid.chart.ChartListDataModel;

/**
 * A chart that redraws from new data, with the unit of its values and the name of the series.
 */
public interface IChartRefreshListener {
    void refresh(ChartListDataModel chartListDataModel, String unit, String name);
}
