package com.welbedex.shinephone.oss.bean;

/**
 * One cell of an OSS list table: the row's data (totalBean), the column it shows (colNum), that
 * column's title and all the column titles.
 */
public class OssTableCellBean<T> {
    private int colNum;
    private String colTitle;
    private String[] totalTitle;
    private T totalBean;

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

    public T getTotalBean() {
        return totalBean;
    }

    public void setTotalBean(T totalBean) {
        this.totalBean = totalBean;
    }
}
