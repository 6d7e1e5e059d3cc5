package com.welbedex.shinephone.oss.bean.ossv3;

import com.welbedex.shinephone.oss.bean.OssDeviceAllBean;
import com.welbedex.shinephone.server.bean.BaseResultBean;

import java.util.List;

/**
 * One page of the OSS device list of a type (postOssDeviceNewInfoList) and the number of pages.
 */
public class OssDeviceListResultBean extends BaseResultBean implements java.io.Serializable {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean implements java.io.Serializable {
        private int pageSizeCount;
        private List<OssDeviceAllBean> deviceDataList;

        public int getPageSizeCount() {
            return pageSizeCount;
        }

        public List<OssDeviceAllBean> getDeviceDataList() {
            return deviceDataList;
        }
    }
}
