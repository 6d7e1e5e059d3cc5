/*
 * Callbacks through which the Infinity 1300 Pro input-page presenter updates its screen, covering
 * offline state, chart lines, temperature, PV data, tips and power state. The output-page
 * interfaces extend it, so any change here reaches those screens too.
 */
package com.welbedex.power.device.infinity.infinity1300pro.view;

import com.welbedex.common.base.BaseView;
import com.welbedex.power.bean.PvBean;

/**
 * The input page of an Infinity 1300 Pro.
 */
public interface IInPut1300ProView extends BaseView {
    void handleOffLine();

    void refreshChart();

    void handleTemperature();

    void showTimeTips();

    void handlePvInfo(PvBean.DataBean bean);

    void handleData();

    void handleNetHeadValue();

    void handlePowerState(int state, int chgTime, int disChgTime, int soc);

    void handleHourMinute(int totalMinute);

    void showKindTips(String tips);

    void hideKindTips();

    void hideTimeTips();

    void addChartLineData();

    void clearChartLineData();
}
