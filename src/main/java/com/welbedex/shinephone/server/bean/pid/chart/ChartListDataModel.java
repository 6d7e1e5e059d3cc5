package com.welbedex.shinephone.server.bean.pid.chart;

import java.util.List;

/**
 * One chart of a PID box (getPidBoxCharts' "obj"): the points of the requested type in time order.
 */
public class ChartListDataModel {
    private List<ChartDataModel> dataList;

    public List<ChartDataModel> getDataList() {
        return dataList;
    }

    /** One point: its time label and value. */
    public static class ChartDataModel {
        private String time;
        private float value;

        public String getTime() {
            return time;
        }

        public float getValue() {
            return value;
        }
    }
}
