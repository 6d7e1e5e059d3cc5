package com.welbedex.shinephone.server.internet_callback;

import com.welbedex.shinephone.server.bean.wit.WitChartDataBean;
import com.welbedex.shinephone.server.bean.wit.WitOverviewBean;
import com.welbedex.shinephone.server.bean.wit.WitStatusBean;

/**
 * Results of the WIT plant calls of ShineServerApi: live status, energy overview and charts.
 */
public interface WitRequestCallback {
    void showStatusAnim(WitStatusBean witStatusBean);

    void showOverviewData(WitOverviewBean witOverviewBean);

    void showPowerChartData(WitChartDataBean witChartBean, String tag);

    void showSocChartData(WitChartDataBean witChartBean);
}
