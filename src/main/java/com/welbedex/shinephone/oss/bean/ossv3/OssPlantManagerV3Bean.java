package com.welbedex.shinephone.oss.bean.ossv3;

public class OssPlantManagerV3Bean implements java.io.Serializable {
}
