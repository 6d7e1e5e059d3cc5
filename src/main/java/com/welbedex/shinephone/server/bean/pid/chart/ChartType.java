package com.welbedex.shinephone.server.bean.pid.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * A kind of chart a device can show: its name, the data type the server is asked for, its unit,
 * and the key of its values in the reply.
 */
public class ChartType {
    public String typeName;
    public String type;
    public String unit;
    public String key;
    public int color;

    public ChartType(String typeName, String type, String unit) {
        this(typeName, type, unit, type);
    }

    public ChartType(String typeName, String type, String unit, String key) {
        this.typeName = typeName;
        this.type = type;
        this.unit = unit;
        this.key = key;
    }

    public static List<String> getTypeNames(ChartType[] chartTypes) {
        List<String> names = new ArrayList<>();
        for (ChartType chartType : chartTypes) {
            names.add(chartType.typeName);
        }
        return names;
    }
}
