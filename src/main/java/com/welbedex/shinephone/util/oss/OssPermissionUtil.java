/*
 * Holds fixed string permission codes as public constants.
 */
package com.welbedex.shinephone.util.oss;

public class OssPermissionUtil {
    public final static String OSS_KF = "201";//开发者
    public final static String OSS_GD = "205";//高端
    public final static String OSS_DEVICE_SEARCH = "4";//添加设备搜索
}
