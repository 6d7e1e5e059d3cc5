package com.welbedex.shinephone.oss.bean.ossv3;

import com.welbedex.shinephone.oss.bean.OssTableCellBean;
import com.welbedex.shinephone.oss.bean.ossv2.OssPlantManagerBean;

/**
 * One cell of the OSS plant table: a plant and its value in column colNum.
 */
public class OssPlantManagerV3Bean extends OssTableCellBean<OssPlantManagerBean.Pager.Data> implements java.io.Serializable {
    private int colCount;

    public int getColCount() {
        return colCount;
    }

    public void setColCount(int colCount) {
        this.colCount = colCount;
    }
}
