package com.welbedex.shinephone.oss.bean;

public class OssDeviceDeticalBean implements java.io.Serializable {
}
