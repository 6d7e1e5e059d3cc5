package com.welbedex.shinephone.server.bean;

/**
 * One cell of a device's important-data grid.
 */
public class ImportContentBean {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
