package com.welbedex.shinephone.server.bean;

/**
 * An entry of a title-bar popup menu: icon, title and the action it stands for.
 */
public class ServerRightListBean {
    private int resIdIcon;
    private String title;

    public String action;

    public int getResIdIcon() {
        return resIdIcon;
    }

    public void setResIdIcon(int resIdIcon) {
        this.resIdIcon = resIdIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
