package com.welbedex.shinephone.oss.bean;

public class OssJkDeviceStorageDeticalBean implements java.io.Serializable {
}
