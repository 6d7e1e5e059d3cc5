package com.welbedex.shinephone.server.chart;

import com.welbedex.shinephone.base.BaseView;

/**
 * The chart data table screen.
 */
public interface ChartDataView extends BaseView {
}
