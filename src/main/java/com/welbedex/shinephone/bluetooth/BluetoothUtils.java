package com.welbedex.shinephone.bluetooth;

/**
 * Bluetooth on/off of the phone: the common BluetoothUtils under this package's name.
 */
public class BluetoothUtils extends com.welbedex.common.utils.BluetoothUtils {
}
