package com.welbedex.shinephone.server.chart;

import android.content.Context;

import com.welbedex.shinephone.base.BasePresenter;

/**
 * Presenter of the chart data table; the table comes with the screen's extras, so it loads
 * nothing.
 */
public class ChartPresenter extends BasePresenter<ChartDataView> {
    public ChartPresenter(Context context, ChartDataView view) {
        super(context, view);
    }
}
