package com.welbedex.shinephone.oss.bean.ossv3;

public class OssEngineerListBean implements java.io.Serializable {
}
