package com.welbedex.shinephone.oss.bean.ossv2;

public class OssInstallationReportBean implements java.io.Serializable {
}
