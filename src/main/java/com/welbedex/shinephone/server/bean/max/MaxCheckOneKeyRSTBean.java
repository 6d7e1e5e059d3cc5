package com.welbedex.shinephone.server.bean.max;

/**
 * One phase impedance row (R, S, T) of the one-key diagnosis.
 */
public class MaxCheckOneKeyRSTBean {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
