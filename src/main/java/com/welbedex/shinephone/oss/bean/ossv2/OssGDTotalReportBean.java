package com.welbedex.shinephone.oss.bean.ossv2;

public class OssGDTotalReportBean implements java.io.Serializable {
}
