package com.welbedex.shinephone.server.bean.max;

/**
 * One phase row (Total(R), Total(S), Total(T)) of the voltage harmonic distortion check: its
 * colour (a colour resource) and the total distortion in %.
 */
public class MaxCheckOneKeyTHDVBean {
    private String title;
    private int imgColorId;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgColorId() {
        return imgColorId;
    }

    public void setImgColorId(int imgColorId) {
        this.imgColorId = imgColorId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
