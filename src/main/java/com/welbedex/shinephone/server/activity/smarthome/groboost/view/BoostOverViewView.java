/*
 * Extends BaseView with seven callbacks through which results reach the overview screen: the
 * boost's raw JSON, its parsed info, its loads, two chart data sets, a failure signal without
 * details, and a boolean outcome for a removal.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.server.activity.smarthome.groboost.bean.GroboostInfo;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;

import java.util.List;

/**
 * The GroBoost overview: its info, loads and energy charts.
 */
public interface BoostOverViewView extends BaseView {
    void setBoostJson(String boostJson);

    void boostInfo(GroboostInfo info);

    void loadList(List<LoadBean> loadList);

    void getInfoFail();

    void showLineaChart(ChartBean data);

    void showBarChart(ChartBean data);

    void removeLoad(boolean reslut);
}
