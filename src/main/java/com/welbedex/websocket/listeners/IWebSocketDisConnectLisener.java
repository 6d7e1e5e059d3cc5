/*
 * Reports a closed connection along with its close code and reason text.
 */
package com.welbedex.websocket.listeners;

public interface IWebSocketDisConnectLisener {
    public void onDisconnected(int code, String reason);
}
