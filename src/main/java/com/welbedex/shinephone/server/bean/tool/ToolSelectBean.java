package com.welbedex.shinephone.server.bean.tool;

/**
 * An entry of a choice list: its title and whether its info icon shows.
 */
public class ToolSelectBean {
    private String title;
    private boolean show;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
