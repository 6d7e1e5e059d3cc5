package com.welbedex.shinephone.oss.bean.ossv2;

public class OssRepairReportBean implements java.io.Serializable {
}
