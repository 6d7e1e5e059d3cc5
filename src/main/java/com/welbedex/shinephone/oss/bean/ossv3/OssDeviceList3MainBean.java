package com.welbedex.shinephone.oss.bean.ossv3;

public class OssDeviceList3MainBean implements java.io.Serializable {
}
