package com.welbedex.common.ble;

/**
 * A BLE link that sends one message at a time and hands each answer to its listeners.
 */
public interface IBleClient {
    void addResponseListener(ResponseListener listener);

    void removeResponseListener(ResponseListener listener);

    ConnectStatus getConnectStatus();

    boolean isConnecting();

    void connect(ConnectCallback connectCallback);

    void sendBytesMsg(String sendId, byte[] bytes);

    void sendBytesMsg(String sendId, byte[] bytes, Integer timeOut);

    void close();

    void destroy();
}
