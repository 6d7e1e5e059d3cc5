package com.welbedex.shinephone.oss.bean;

public class OssChargeManagerTableBean implements java.io.Serializable {
}
