package com.welbedex.shinephone.server.activity.sph10k.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.chart.bean.ChartBean;

/**
 * The SPH chart: its data, the chosen curve's name and date, and a failed load.
 */
public interface Sph10kDeviceView extends BaseView {
    void showChartData(ChartBean bean);

    void showSelectType(String string);

    void showDate(String data);

    void getChartDataError();
}
