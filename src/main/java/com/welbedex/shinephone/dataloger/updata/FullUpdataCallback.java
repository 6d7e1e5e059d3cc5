package com.welbedex.shinephone.dataloger.updata;

/**
 * Events of a full firmware upgrade over Bluetooth.
 */
public interface FullUpdataCallback extends BleUpdataCallback {
}
