package com.welbedex.shinephone.ui.chart.v4;

public interface OnChartValueSelectListenerV4 {
    /**
     * @param extraData the model's extra data at the touched time, may be null
     */
    void onChartValueSelect(String time, Object extraData);
}
