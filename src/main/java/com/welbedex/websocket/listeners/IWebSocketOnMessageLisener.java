/*
 * Delivers each received message, in either text or binary form.
 */
package com.welbedex.websocket.listeners;

public interface IWebSocketOnMessageLisener {
    public void onMessageReceived(String msg);
    public void onMessageReceived(byte[] msg);
}
