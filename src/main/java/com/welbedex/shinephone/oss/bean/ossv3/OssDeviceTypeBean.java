package com.welbedex.shinephone.oss.bean.ossv3;

import java.util.List;

/**
 * The device types of an end-user server (postOssDeviceTypeMap): the tabs of the OSS device list.
 */
public class OssDeviceTypeBean {
    private int result;
    private String msg;
    private List<ObjBean> obj;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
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
