package com.welbedex.local;

/**
 * Connect events of a local client (BLE or Wi-Fi), posted on the main thread.
 */
public interface ConnectCallback {
    void onStartConnect();

    void onConnectSuccess();

    /**
     * @param errorCode 0 connection failed, 1 the device rejected the secret key
     */
    void onConnectFail(int errorCode);

    /**
     * The BLE link dropped after a working session.
     */
    default void onBleDisconnect() {
    }
}
