package com.welbedex.shinephone.oss.bean.ossv2;

public class OssGDReportOtherBean implements java.io.Serializable {
}
