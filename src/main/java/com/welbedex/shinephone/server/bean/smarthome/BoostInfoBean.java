/*
 * Holds a title and content pair as two mutable strings; nothing is checked, and both stay null
 * until their setters run.
 */
package com.welbedex.shinephone.server.bean.smarthome;

/**
 * A title and its content.
 */
public class BoostInfoBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
