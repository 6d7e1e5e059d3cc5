package com.welbedex.shinephone.oss.bean.ossv3;

public class OssEngineerBean implements java.io.Serializable {
}
