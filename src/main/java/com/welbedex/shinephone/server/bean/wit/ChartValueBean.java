package com.welbedex.shinephone.server.bean.wit;

/**
 * One row of a chart's data table: the x label and its value.
 */
public class ChartValueBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
