/*
 * Holds the labels of the x axis and a list of series, each with its values, color, unit, label
 * and y axis side, plus two switches named legend and allowNegative. It is plain data with getters
 * and setters and no checks.
 */
package com.welbedex.shinephone.chart.bean;

import com.github.mikephil.charting.components.YAxis;
import java.util.List;

/**
 * Data of one chart: the x labels and one series per y data, with legend and negative-range switches.
 */
public class ChartBean {
    /**
     * Null until set; nothing here creates defaults.
     */
    private XaxisData xDatas;
    private List<YaxisData> datas;
    /**
     * Both switches are false until set.
     */
    private boolean legend;
    private boolean allowNegative;

    /**
     * getxDatas and getXDatas read the same field, and both setters write it, so either name can
     * be used.
     */
    public XaxisData getxDatas() {
        return xDatas;
    }

    public void setxDatas(XaxisData xDatas) {
        this.xDatas = xDatas;
    }

    public List<YaxisData> getDatas() {
        return datas;
    }

    public void setDatas(List<YaxisData> datas) {
        this.datas = datas;
    }

    public boolean isLegend() {
        return legend;
    }

    public void setLegend(boolean legend) {
        this.legend = legend;
    }

    /**
     * isAllowNegative and getAllowNegative return the same field.
     */
    public boolean isAllowNegative() {
        return allowNegative;
    }

    // Kotlin callers read and write allowNegative as a property.
    public boolean getAllowNegative() {
        return allowNegative;
    }

    public void setAllowNegative(boolean allowNegative) {
        this.allowNegative = allowNegative;
    }

    // Kotlin callers read and write xDatas as a property.
    public XaxisData getXDatas() {
        return xDatas;
    }

    public void setXDatas(XaxisData xDatas) {
        this.xDatas = xDatas;
    }

    public static class XaxisData {
        private List<String> xLabel;

        /**
         * getxLabel, getXLabel and both setters share this one field.
         */
        public List<String> getxLabel() {
            return xLabel;
        }

        public void setxLabel(List<String> xLabel) {
            this.xLabel = xLabel;
        }

        public List<String> getXLabel() {
            return xLabel;
        }

        public void setXLabel(List<String> xLabel) {
            this.xLabel = xLabel;
        }
    }

    public static class YaxisData {
        private String label;
        /**
         * Boxed Float values, so an entry in the list can be null.
         */
        private List<Float> datas;
        /**
         * 0 until set.
         */
        private int color;
        private String unit;
        /**
         * Which y axis of MPAndroidChart, LEFT or RIGHT, this series is plotted against; null if
         * never set.
         */
        private YAxis.AxisDependency axisDependency;
        /**
         * Kept as given; nothing here checks these indices against datas.
         */
        private List<Integer> nullIndex;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public List<Float> getDatas() {
            return datas;
        }

        public void setDatas(List<Float> datas) {
            this.datas = datas;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setAxisDependency(YAxis.AxisDependency axisDependency) {
            this.axisDependency = axisDependency;
        }

        public YAxis.AxisDependency getAxisDependency() {
            return axisDependency;
        }

        public List<Integer> getNullIndex() {
            return nullIndex;
        }

        public void setNullIndex(List<Integer> nullIndex) {
            this.nullIndex = nullIndex;
        }
    }
}
