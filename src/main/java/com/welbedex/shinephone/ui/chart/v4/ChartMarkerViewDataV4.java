/*
 * Carries what the chart marker shows for one touched time: the time string and one value per
 * series with its colour. Each ChartDataValue builds its line from name, a colon, the value and
 * the unit, e.g. "PV: 3.2kW".
 */
package com.welbedex.shinephone.ui.chart.v4;

/**
 * What the marker shows for a touched time: the time and one value a series.
 */
public class ChartMarkerViewDataV4 {
    private final String time;
    private final ChartDataValue[] values;

    public ChartMarkerViewDataV4(String time, ChartDataValue[] values) {
        this.time = time;
        this.values = values;
    }

    public String getTime() {
        return time;
    }

    public ChartDataValue[] getValues() {
        return values;
    }

    public static class ChartDataValue {
        private final int color;
        private final String name;
        private final String value;
        private String unit = "";

        public ChartDataValue(int color, String name, String value) {
            this.color = color;
            this.name = name;
            this.value = value;
        }

        /**
         * Null becomes empty so a missing unit doesn't print as "null"; the unit is appended
         * directly with no space.
         */
        public void setUnit(String unit) {
            this.unit = unit == null ? "" : unit;
        }

        public int getColor() {
            return color;
        }

        public String getText() {
            return name + ": " + value + unit;
        }
    }
}
