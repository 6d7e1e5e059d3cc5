/*
 * Contract for a screen that receives a wit device's status, overview figures, power chart for a
 * chosen date, SOC and surplus charts, and alarm count text; the view methods of BaseView are
 * inherited alongside these.
 */
package com.welbedex.shinephone.server.activity.wit.wit10k;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.server.bean.wit.WitChartDataBean;
import com.welbedex.shinephone.server.bean.wit.WitOverviewBean;
import com.welbedex.shinephone.server.bean.wit.WitStatusBean;

public interface Wit10kViews extends BaseView {

    void showStatus(WitStatusBean witDeviceInfoBean);

    void showOverviewData(WitOverviewBean witOverviewBean);

    void showPowerChartData(WitChartDataBean witChartDataBean, String selectDate);

    void showSocChart(ChartBean socChart,ChartBean surplusChart);

    void setAlarmValue(String alarmCount);

}
