package com.welbedex.shinephone.oss.bean;

/**
 * One cell of the OSS charger table: a title cell (first row) or a charger's value in column colNum.
 */
public class OssChargeManagerTableBean extends OssTableCellBean<OssChargeManagerBean.Pager.Data> implements java.io.Serializable {
    private boolean title;

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }
}
