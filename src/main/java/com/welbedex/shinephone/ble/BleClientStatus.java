/*
 * Connection states BleClient2 moves through: connecting, connected, disconnected.
 */
package com.welbedex.shinephone.ble;

public enum BleClientStatus {
    BLE_CONNETTING,
    BLE_CONETED,
    BLE_DISCONET;
}
