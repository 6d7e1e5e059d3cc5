package com.welbedex.shinephone.server.activity.welink.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.chart.bean.ChartBean;

/**
 * The micro-inverter chart: its data, the chosen curve's name and date, and a failed load.
 */
public interface WelinkDeviceView extends BaseView {
    void showChartData(ChartBean chartBean);

    void showSelectType(String selectType);

    void showDate(String date);

    void getChartDataError();
}
