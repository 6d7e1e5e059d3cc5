/*
 * Holds one chart's data: time labels for the x axis, the series, a chart unit, extra data per
 * label and whether series may be toggled. The constructor turns null arrays into empty ones, so
 * the time and series arrays are never null, and sizes extraData to the time labels. Each series
 * converts its boxed values to floats and records null positions in nullIndex. The model is
 * Serializable, so it can pass through an intent.
 */
package com.welbedex.shinephone.ui.chart.v4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data of one chart: the time labels of the x axis and one or more series of values, with the
 * chart unit and optional extra data per time label.
 */
public class ChartListDataModelV4 implements Serializable {
    private final String[] timeList;
    private final ChartYDataList[] chartData;
    /**
     * Empty rather than null, because readers fall back to it when a series has no unit of its own
     * and test it with isEmpty.
     */
    private String unit = "";
    /**
     * Starts with one null slot per time label; setExtraData may replace it with an array of any
     * length, and nothing here checks it against the time labels.
     */
    private Object[] extraData;
    /**
     * Series can be shown and hidden by tapping the legend.
     */
    private boolean canSelect;

    public ChartListDataModelV4(String[] timeList, ChartYDataList[] chartData) {
        this.timeList = timeList == null ? new String[0] : timeList;
        this.chartData = chartData == null ? new ChartYDataList[0] : chartData;
        this.extraData = new Object[this.timeList.length];
    }

    public String[] getTimeList() {
        return timeList;
    }

    public ChartYDataList[] getChartData() {
        return chartData;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Object[] getExtraData() {
        return extraData;
    }

    public void setExtraData(Object[] extraData) {
        this.extraData = extraData;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public boolean isTimeListEmpty() {
        return timeList.length == 0;
    }

    /**
     * True when every series is empty, and also when there are no series at all. A series made
     * only of nulls is not empty, since its array keeps the full length.
     */
    public boolean isDataListEmpty() {
        for (ChartYDataList yDataList : chartData) {
            if (!yDataList.isChartDataListEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * One series: its values (null values are kept as 0 and listed in nullIndex), name, colour,
     * unit and line mode (0 linear, 1 stepped, 2 cubic).
     */
    public static class ChartYDataList implements Serializable {
        private final float[] yChartData;
        private String typeName;
        /**
         * A List, so each contains lookup is a linear search.
         */
        private List<Integer> nullIndex = new ArrayList<>();
        private int colorInt = 0xFF378FFA;
        private String unit = "";
        private int lineMode;
        private boolean show = true;

        public ChartYDataList(Float[] data, String typeName) {
            this.typeName = typeName;
            // A null data array gives an empty series. Each null element leaves 0 in the floats
            // and its index in nullIndex, e.g. {1.5, null, 2} gives [1.5, 0, 2] with nullIndex
            // [1].
            yChartData = new float[data == null ? 0 : data.length];
            for (int i = 0; i < yChartData.length; i++) {
                if (data[i] == null) {
                    nullIndex.add(i);
                } else {
                    yChartData[i] = data[i];
                }
            }
        }

        public float[] getYChartData() {
            return yChartData;
        }

        public String getTypeName() {
            return typeName;
        }

        /** Renames the series (its legend and marker label). */
        public void setType(String typeName) {
            this.typeName = typeName;
        }

        public List<Integer> getNullIndex() {
            return nullIndex;
        }

        public void setNullIndex(List<Integer> nullIndex) {
            this.nullIndex = nullIndex;
        }

        public int getColorInt() {
            return colorInt;
        }

        public void setColorInt(int colorInt) {
            this.colorInt = colorInt;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getLineMode() {
            return lineMode;
        }

        public void setLineMode(int lineMode) {
            this.lineMode = lineMode;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public boolean isChartDataListEmpty() {
            return yChartData.length == 0;
        }
    }
}
