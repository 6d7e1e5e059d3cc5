package com.welbedex.shinephone.oss.bean.ossv3;

import com.welbedex.shinephone.oss.bean.OssTableCellBean;

/**
 * One cell of the OSS device table: a device of deviceType and its value in column colNum.
 */
public class OssDeviceList3MainBean extends OssTableCellBean<OssDeviceManagerBean.Pager.Data> implements java.io.Serializable {
    private int deviceType;
    private int colCount;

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
}
