package com.welbedex.shinephone.oss.bean;

/**
 * A storage device of the OSS device detail (postOssDeviceInfoV3 storageList/mixList) with its
 * server: the same fields as an inverter's.
 */
public class OssJkDeviceStorageDeticalBean extends OssJkDeviceInvDeticalBean implements java.io.Serializable {
}
