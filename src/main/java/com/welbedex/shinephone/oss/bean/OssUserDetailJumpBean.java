package com.welbedex.shinephone.oss.bean;

public class OssUserDetailJumpBean implements java.io.Serializable {
}
