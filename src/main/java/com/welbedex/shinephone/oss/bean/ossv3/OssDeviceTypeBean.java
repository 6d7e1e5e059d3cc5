package com.welbedex.shinephone.oss.bean.ossv3;

public class OssDeviceTypeBean implements java.io.Serializable {
}
