/*
 * Bundles one chart's x-axis labels with MPAndroidChart line entries or bar entries, plus a unit.
 * The setters store the given lists as-is without copying them.
 */
package com.welbedex.shinephone.server.bean.wit;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import java.util.List;

/**
 * One WIT TL3 chart: x labels and its line or bar values with their unit.
 */
public class WitTl3AChartBean {
    private List<String> xDatas;
    /**
     * lineChartData and barChartData are set independently; both can hold data at once, and
     * setting one never clears the other.
     */
    private List<Entry> lineChartData;
    private List<BarEntry> barChartData;
    private String unit;

    public List<String> getxDatas() {
        return xDatas;
    }

    public void setxDatas(List<String> xDatas) {
        this.xDatas = xDatas;
    }

    public List<Entry> getLineChartData() {
        return lineChartData;
    }

    public void setLineChartData(List<Entry> lineChartData) {
        this.lineChartData = lineChartData;
    }

    public List<BarEntry> getBarChartData() {
        return barChartData;
    }

    public void setBarChartData(List<BarEntry> barChartData) {
        this.barChartData = barChartData;
    }

    /**
     * The unit has a setter only, and this class has no getter that reads it back.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }
}
