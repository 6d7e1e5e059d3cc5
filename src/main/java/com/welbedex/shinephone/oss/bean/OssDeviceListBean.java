package com.welbedex.shinephone.oss.bean;

public class OssDeviceListBean implements java.io.Serializable {
}
