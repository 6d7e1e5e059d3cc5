package com.welbedex.common.ble;

/**
 * Connect events of BleClient.
 */
public interface ConnectCallback {
    void onStartConnect();

    void onConnectSuccess();

    void onConnectFail();
}
