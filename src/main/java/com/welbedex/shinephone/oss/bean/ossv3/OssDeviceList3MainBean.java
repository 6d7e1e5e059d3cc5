package com.welbedex.shinephone.oss.bean.ossv3;

/**
 * One cell of the OSS device table: a device of deviceType and its value in column colNum.
 */
public class OssDeviceList3MainBean {
    private int deviceType;
    private int colCount;
    private int colNum;
    private String colTitle;
    private String[] totalTitle;
    private OssDeviceManagerBean.Pager.Data totalBean;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getColCount() {
        return colCount;
    }

    public void setColCount(int colCount) {
        this.colCount = colCount;
    }

    public int getColNum() {
        return colNum;
    }

    public void setColNum(int colNum) {
        this.colNum = colNum;
    }

    public String getColTitle() {
        return colTitle;
    }

    public void setColTitle(String colTitle) {
        this.colTitle = colTitle;
    }

    public String[] getTotalTitle() {
        return totalTitle;
    }

    public void setTotalTitle(String[] totalTitle) {
        this.totalTitle = totalTitle;
    }

    public OssDeviceManagerBean.Pager.Data getTotalBean() {
        return totalBean;
    }

    public void setTotalBean(OssDeviceManagerBean.Pager.Data totalBean) {
        this.totalBean = totalBean;
    }
}
