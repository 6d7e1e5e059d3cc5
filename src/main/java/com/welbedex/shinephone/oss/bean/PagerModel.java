package com.welbedex.shinephone.oss.bean;

public class PagerModel implements java.io.Serializable {
}
