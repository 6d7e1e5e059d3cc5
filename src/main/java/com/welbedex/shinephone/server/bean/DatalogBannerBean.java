package com.welbedex.shinephone.server.bean;

/**
 * One page of the datalogger network setup guide banner: its picture and title.
 */
public class DatalogBannerBean {
    private final int imageRes;
    private final String title;

    public DatalogBannerBean(int imageRes, String title) {
        this.imageRes = imageRes;
        this.title = title;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }
}
