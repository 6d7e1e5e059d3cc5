/*
 * Holds a city name for the plant filter with a select flag for whether it is checked; the flag
 * starts false.
 */
package com.welbedex.shinephone.oss.bean;

/**
 * A city of the OSS plant filters.
 */
public class OssFilterCityBean {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
