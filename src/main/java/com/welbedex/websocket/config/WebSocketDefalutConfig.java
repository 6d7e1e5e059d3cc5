/*
 * Builds the config WebSocketClient uses. The token is appended as a query parameter, so url "u"
 * and token "t" give "u?token=t". It sets a 5-second connect timeout and a User-Agent header, and
 * turns heartbeat, auto-reconnect and the message queue off.
 */
package com.welbedex.websocket.config;

import com.welbedex.websocket.core.WebSocketConfig;

public class WebSocketDefalutConfig {
    public static WebSocketConfig getDefaultConfig(String url, String token){
        return new WebSocketConfig()
                .setUrl(url + "?token=" + token)
                .setConnectTimeout(5000)
                .setAutoReconnect(false)
                .setEnableHeartbeat(false)
                .setHeartbeatInterval(5000)
                .setMaxReconnectAttempts(1)
                .setEnableMessageQueue(false)
                .setMaxMessageQueueSize(100)
                .setReconnectInterval(5000)
                .addHeader("User-Agent", "ShinePhone");
    }
}
