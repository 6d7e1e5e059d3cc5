package com.welbedex.shinephone.oss.bean;

public class OrderPhotoBean implements java.io.Serializable {
}
