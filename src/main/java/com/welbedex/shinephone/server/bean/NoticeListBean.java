package com.welbedex.shinephone.server.bean;

/**
 * A row of the message menu: its icon and title.
 */
public class NoticeListBean {
    private int drawableResId;
    private String title;

    public int getDrawableResId() {
        return drawableResId;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
