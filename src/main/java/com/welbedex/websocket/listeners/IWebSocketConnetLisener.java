/*
 * Reports a connection attempt's success, or its failure with cause and message.
 */
package com.welbedex.websocket.listeners;

public interface IWebSocketConnetLisener {
    public void onConnected();
    public void onConnectFailed(Throwable throwable, String message);
}
