/*
 * Holds shared string constants, including three connection status values. The share key is not
 * final and can be reassigned at runtime.
 */
package com.welbedex.shinephone.bluetooth.constant;

public class BluetoothConstant {

    public static String BLUETOOTH_SHARE_KEY = "";

    public static final String BLUETOOTH_OSS_KEY = "YOUR_BLUETOOTH_OSS_KEY";

    // 蓝牙未连接
    public static final String BLUETOOTH_CONNET_STATUS_1 = "disconnet";

    // 蓝牙已连接
    public static final String BLUETOOTH_CONNET_STATUS_2 = "conneted";

    // 蓝牙正在连接
    public static final String BLUETOOTH_CONNET_STATUS_3 = "conneting";

}
