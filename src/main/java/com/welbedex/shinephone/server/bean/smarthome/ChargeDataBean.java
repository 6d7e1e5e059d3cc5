package com.welbedex.shinephone.server.bean.smarthome;

/**
 * One figure of a charging session shown in a grid cell: icon, title and value text.
 */
public class ChargeDataBean {
    private int iconRes;
    private int titleRes;
    private String content;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
