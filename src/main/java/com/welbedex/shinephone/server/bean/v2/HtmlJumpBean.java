package com.welbedex.shinephone.server.bean.v2;

import java.io.Serializable;

/**
 * A web page that Html5Activity opens: its title, its address and a flag the opener sets.
 */
public class HtmlJumpBean implements Serializable {
    private String title;
    private String url;
    private boolean flag;

    public HtmlJumpBean() {
    }

    public HtmlJumpBean(String title, String url, boolean flag) {
        this.title = title;
        this.url = url;
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
