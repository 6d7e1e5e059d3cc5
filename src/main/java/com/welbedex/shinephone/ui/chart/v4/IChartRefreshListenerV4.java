/*
 * Callback through which the legend hands back its changed model for redrawing.
 */
package com.welbedex.shinephone.ui.chart.v4;

public interface IChartRefreshListenerV4 {
    void refresh(ChartListDataModelV4 chartListDataModel);
}
