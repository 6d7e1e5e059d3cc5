package com.welbedex.shinephone.oss.bean;

/**
 * One cell of the OSS charger table: a title cell (first row) or a charger's value in column colNum.
 */
public class OssChargeManagerTableBean {
    private boolean title;
    private int colNum;
    private String colTitle;
    private String[] totalTitle;
    private OssChargeManagerBean.Pager.Data totalBean;

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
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

    public OssChargeManagerBean.Pager.Data getTotalBean() {
        return totalBean;
    }

    public void setTotalBean(OssChargeManagerBean.Pager.Data totalBean) {
        this.totalBean = totalBean;
    }
}
