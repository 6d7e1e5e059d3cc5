/*
 * Callbacks that a screen implements to receive one load's details, its line and bar chart data
 * and its room info JSON, along with the on/off state and the outcome of switching the device or
 * removing the load.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;

public interface BoostLoadDetailView extends BaseView {
    void showLoadBean(LoadBean loadBean);

    void showLineaChart(ChartBean chartBean);

    void showBarChart(ChartBean chartBean);

    void showDeviceOnoff(String result);

    void removeLoad(boolean success);

    void deviceOnoffSuccess();

    void deviceOnoffFail();

    void showRoomInfo(String json);
}
