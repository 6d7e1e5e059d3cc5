/*
 * The states reported for a local BLE or Wi-Fi device connection.
 */
package com.welbedex.local;

public enum ConnectStatus {
    INIT, CONNECTING, CONNECTED, CONNECT_FAIL, DISCONNECTED, BLE_DISCONNECTED
}
