package com.welbedex.shinephone.oss.bean.ossv3;

import com.welbedex.shinephone.oss.bean.ossv2.OssPlantManagerBean;

/**
 * One cell of the OSS plant table: a plant and its value in column colNum.
 */
public class OssPlantManagerV3Bean {
    private int colCount;
    private int colNum;
    private String colTitle;
    private String[] totalTitle;
    private OssPlantManagerBean.Pager.Data totalBean;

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

    public OssPlantManagerBean.Pager.Data getTotalBean() {
        return totalBean;
    }

    public void setTotalBean(OssPlantManagerBean.Pager.Data totalBean) {
        this.totalBean = totalBean;
    }
}
