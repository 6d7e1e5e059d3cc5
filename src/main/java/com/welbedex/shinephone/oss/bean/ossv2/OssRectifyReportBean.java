package com.welbedex.shinephone.oss.bean.ossv2;

public class OssRectifyReportBean implements java.io.Serializable {
}
