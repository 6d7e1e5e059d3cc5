package com.welbedex.shinephone.oss.bean;

public class OssEmailBean implements java.io.Serializable {
}
