package com.welbedex.shinephone.socket2;

/**
 * Connect events of a local client, on the main thread.
 */
public interface ConnectCallback {
    void onStartConnect();

    void onConnectSuccess();

    void onConnectFail();
}
