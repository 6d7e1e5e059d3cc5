package com.welbedex.shinephone.oss.bean.ossv3;

public class OssRightListBean implements java.io.Serializable {
}
