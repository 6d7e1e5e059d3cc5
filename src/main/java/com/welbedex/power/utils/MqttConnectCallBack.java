package com.welbedex.power.utils;

/**
 * Connect events of MqttServiceV2, on the main thread.
 */
public interface MqttConnectCallBack {
    void onStartConnect();

    /** The first data of the device arrived. */
    void onConnectSuccess();

    void onConnectFail();

    void onConnectLost();

    /** No data within 30 s of connecting. */
    void onConnectTimeOut();
}
