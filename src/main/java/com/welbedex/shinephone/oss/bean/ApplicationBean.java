package com.welbedex.shinephone.oss.bean;

public class ApplicationBean implements java.io.Serializable {
}
