package com.welbedex.shinephone.dataloger.updata;

/**
 * Events of a differential firmware upgrade over Bluetooth.
 */
public interface BleDIffUpdataCallback extends BleUpdataCallback {
}
