/*
 * Contract of a BLE client: connect, disconnect, a state check, and two send modes, with or
 * without a reply.
 */
package com.welbedex.shinephone.ble;

import com.clj.fastble.data.BleDevice;

public interface IBle {
     void connet( BleDevice bleDevice ,BleConnetLiseners connetLiseners);
     void disConnet();
     void sendDataResepone(byte[] data, BleRequestCallback callback);
     void sendDataNoResepone(byte[] data,BleRequestCallback callback);
     boolean isConneted();
}
