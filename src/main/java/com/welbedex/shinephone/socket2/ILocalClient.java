package com.welbedex.shinephone.socket2;

/**
 * A local link to a device (the datalogger's or charger's hotspot): connect, send a request under
 * an id, and hand its answer to the listeners.
 */
public interface ILocalClient {
    void connect(ConnectCallback connectCallback);

    void sendBytesMsg(String sendId, byte[] sendMsg);

    void sendBytesMsg(String sendId, byte[] sendMsg, Integer timeOut);

    void addResponseListener(ResponseListener listener);

    void removeResponseListener(ResponseListener listener);

    ConnectStatus getConnectStatus();

    boolean isConnecting();

    void close();

    void destroy();
}
