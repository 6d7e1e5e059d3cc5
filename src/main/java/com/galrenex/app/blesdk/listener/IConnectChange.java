package com.galrenex.app.blesdk.listener;

/** Receives the name of each new connection state (CONNECTING, CONNECTED, DISCONNECTED ...). */
public interface IConnectChange {
    void onChange(String state);
}
