package com.welbedex.shinephone.oss.bean.ossv3;

public class EventOssDeviceSearchBean implements java.io.Serializable {
}
