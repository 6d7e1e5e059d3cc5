package com.welbedex.shinephone.oss.bean;

public class OssJkDeviceInvDeticalBean implements java.io.Serializable {
}
