package com.welbedex.shinephone.oss.bean.ossv2;

public class OssUserManagerBean implements java.io.Serializable {
}
