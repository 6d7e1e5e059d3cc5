package com.welbedex.shinephone.oss.bean.ossv2;

public class OssInspectionReportBean implements java.io.Serializable {
}
