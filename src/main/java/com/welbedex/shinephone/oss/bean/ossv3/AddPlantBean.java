package com.welbedex.shinephone.oss.bean.ossv3;

public class AddPlantBean implements java.io.Serializable {
}
