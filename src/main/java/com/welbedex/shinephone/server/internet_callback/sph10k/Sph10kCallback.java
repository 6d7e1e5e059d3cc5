package com.welbedex.shinephone.server.internet_callback.sph10k;

import com.welbedex.shinephone.server.bean.sph10k.Sph10kStatusBean;
import com.welbedex.shinephone.server.bean.sph10k.SphChartDataBean;
import com.welbedex.shinephone.server.bean.sph10k.SphOverviewBean;

/**
 * Results of the SPH 3-10k plant calls of Sph10kApi: live status, energy overview and charts.
 */
public interface Sph10kCallback {
    void showStatusAnim(Sph10kStatusBean mSph10kStatusBean);

    void showOverviewData(SphOverviewBean sphOverviewBean);

    void showPowerChartData(SphChartDataBean sphChartDataBean, String dataType);

    void showSocChartData(SphChartDataBean sphChartDataBean);
}
