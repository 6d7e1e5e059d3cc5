package com.welbedex.shinephone.server.internet_callback;

import java.util.List;

/**
 * A 4G datalogger's SIM traffic: the chart's labels and values, and its communication status.
 */
public interface FudaChartCallback {
    void showChartData(List<String> xList, List<String> yList);

    void showCommunication(String msg);
}
