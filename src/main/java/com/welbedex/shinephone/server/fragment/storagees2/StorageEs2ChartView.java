package com.welbedex.shinephone.server.fragment.storagees2;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.chart.bean.ChartBean;

/**
 * The ES2 storage chart screen as its presenter drives it.
 */
public interface StorageEs2ChartView extends BaseView {
    void showChartData(ChartBean chartBean);

    void showSelectType(String selectItem);

    void showDate(String date);

    void getChartDataError();
}
