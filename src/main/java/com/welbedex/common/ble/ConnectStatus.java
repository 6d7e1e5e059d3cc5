/*
 * The four link states a BleClient reports through getConnectStatus.
 */
package com.welbedex.common.ble;

public enum ConnectStatus {
    INIT, CONNECTING, CONNECTED, DISCONNECTED
}
