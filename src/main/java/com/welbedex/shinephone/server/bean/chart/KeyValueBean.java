/*
 * Mutable pair of Strings with plain accessors.
 */
package com.welbedex.shinephone.server.bean.chart;

/**
 * A key and its value.
 */
public class KeyValueBean {
    private String key;
    private String value;

    /**
     * The no-argument constructor leaves key and value null; the two-argument one sets both.
     */
    public KeyValueBean() {
    }

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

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
