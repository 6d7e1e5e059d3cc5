package com.welbedex.shinephone.oss.bean.ossv2;

public class OssGDReportTrainBean implements java.io.Serializable {
}
