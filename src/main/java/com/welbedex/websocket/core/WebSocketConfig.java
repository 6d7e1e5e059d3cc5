/*
 * Holds the connection settings that a WebSocketManager reads when it is built and while it runs.
 * Every setter returns the same instance, so settings can be chained. Fields start with the
 * defaults shown, and url has no default. Nothing is validated: values are stored as given and
 * interpreted by the manager.
 */
package com.welbedex.websocket.core;

import java.util.HashMap;
import java.util.Map;

public class WebSocketConfig {
    // 必要参数 - WebSocket连接地址
    private String url;

    // 可选参数 - 带默认值
    private int connectTimeout = 10000;        // 连接超时时间(ms)
    private int reconnectInterval = 5000;      // 重连间隔时间(ms)
    /**
     * The manager checks the limit only when it is greater than 0, so any value of 0 or below
     * means no limit, not only -1.
     */
    private int maxReconnectAttempts = 10;     // 最大重连次数，-1表示无限重连
    private int heartbeatInterval = 30000;     // 心跳间隔时间(ms)
    private boolean enableHeartbeat = true;    // 是否启用心跳
    private boolean autoReconnect = true;      // 是否自动重连
    /**
     * When false, the manager allocates no queue. Text sends made while the socket is still
     * connecting then return false instead of being held.
     */
    private boolean enableMessageQueue = true; // 是否启用消息队列
    /**
     * Used as the capacity of the manager's blocking queue. Once that many messages wait, a
     * further text send blocks its caller until the queue is drained.
     */
    private int maxMessageQueueSize = 100;     // 最大消息队列大小

    // 请求头配置
    private Map<String, String> headers = new HashMap<>();

    // Getter和Setter方法
    public int getConnectTimeout() {
        return connectTimeout;
    }

    public WebSocketConfig setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public WebSocketConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public int getReconnectInterval() {
        return reconnectInterval;
    }

    public WebSocketConfig setReconnectInterval(int reconnectInterval) {
        this.reconnectInterval = reconnectInterval;
        return this;
    }

    public int getMaxReconnectAttempts() {
        return maxReconnectAttempts;
    }

    public WebSocketConfig setMaxReconnectAttempts(int maxReconnectAttempts) {
        this.maxReconnectAttempts = maxReconnectAttempts;
        return this;
    }

    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public WebSocketConfig setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
        return this;
    }

    public boolean isEnableHeartbeat() {
        return enableHeartbeat;
    }

    public WebSocketConfig setEnableHeartbeat(boolean enableHeartbeat) {
        this.enableHeartbeat = enableHeartbeat;
        return this;
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    public WebSocketConfig setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
        return this;
    }

    public boolean isEnableMessageQueue() {
        return enableMessageQueue;
    }

    public WebSocketConfig setEnableMessageQueue(boolean enableMessageQueue) {
        this.enableMessageQueue = enableMessageQueue;
        return this;
    }

    public int getMaxMessageQueueSize() {
        return maxMessageQueueSize;
    }

    public WebSocketConfig setMaxMessageQueueSize(int maxMessageQueueSize) {
        this.maxMessageQueueSize = maxMessageQueueSize;
        return this;
    }

    /**
     * Returns the live map, so changes made through it reach the headers of the next connect.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Replaces the map itself. After passing null, addHeader throws NullPointerException, while
     * the manager's connect skips a null map.
     */
    public WebSocketConfig setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    /**
     * Adding a key again overwrites its earlier value, so only one header per name is kept here.
     */
    public WebSocketConfig addHeader(String key, String value) {
        this.headers.put(key, value);
        return this;
    }

}
