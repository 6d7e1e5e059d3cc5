package com.welbedex.shinephone.oss.bean.ossv3;

import com.welbedex.shinephone.server.bean.BaseResultBean;

import java.util.List;

/**
 * The device types of an end-user server (postOssDeviceTypeMap): the tabs of the OSS device list.
 */
public class OssDeviceTypeBean extends BaseResultBean implements java.io.Serializable {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean implements java.io.Serializable {
        private String deviceName;
        private int deviceType;

        public String getDeviceName() {
            return deviceName;
        }

        public int getDeviceType() {
            return deviceType;
        }
    }
}
