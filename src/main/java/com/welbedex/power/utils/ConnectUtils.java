package com.welbedex.power.utils;

import com.welbedex.common.utils.BluetoothUtils;

/**
 * The local link checks (com.welbedex.local.ConnectUtils), with Bluetooth asked of the phone's
 * adapter.
 */
public class ConnectUtils extends com.welbedex.local.ConnectUtils {

    public static boolean isBluetoothOpen() {
        return BluetoothUtils.isBluetoothOpen();
    }
}
