package com.welbedex.shinephone.server.fragment.wit;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.wit.WitTl3AChartBean;

/**
 * A WIT TL3 chart screen as its presenter drives it.
 */
public interface WitTl3ChartView extends BaseView {
    void showChartData(WitTl3AChartBean bean);

    void showDate(String date);
}
