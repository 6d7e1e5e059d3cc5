package com.welbedex.shinephone.oss.bean.ossv3;

public class OssUserBean implements java.io.Serializable {
}
