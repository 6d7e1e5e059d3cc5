package com.welbedex.shinephone.oss.bean.ossv3;

public class OssPlantBean implements java.io.Serializable {
}
