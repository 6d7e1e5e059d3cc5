/*
 * Reports a sent text on success, or the manager's ConnectionState on failure.
 */
package com.welbedex.websocket.listeners;

import com.welbedex.websocket.core.WebSocketManager;

public interface IWebSocketSendMessageListener {
    public void sendSuccess(String msg);

    public void sendFail(WebSocketManager.ConnectionState msg);
}
