package com.welbedex.shinephone.oss.bean.ossv3;

public class OssDeviceListResultBean implements java.io.Serializable {
}
