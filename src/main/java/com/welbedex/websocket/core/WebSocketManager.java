/*
 * Wraps an OkHttp WebSocket in a small state machine driven by ConnectionState, which the public
 * methods check before acting. connect builds the request from the config and installs a fresh
 * listener. OkHttp calls that listener on its own threads: the state is updated at once, while
 * user callbacks, the heartbeat start and the queue flush are posted to the main-thread Handler.
 * Texts sent before the socket opens can wait in a bounded queue, which a background thread drains
 * after opening. disconnect and reconnect tear down through cleanup. destroy also shuts the OkHttp
 * client down and leaves the state DESTROYED, where connect, reconnect and both send methods
 * refuse to act.
 */
package com.welbedex.websocket.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.welbedex.websocket.listeners.IWebSocketConnetLisener;
import com.welbedex.websocket.listeners.IWebSocketDisConnectLisener;
import com.welbedex.websocket.listeners.IWebSocketOnMessageLisener;
import com.welbedex.websocket.listeners.IWebSocketSendMessageListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketManager {
    private static final String TAG = "WebSocketManager";
    private OkHttpClient client;

    private WebSocket webSocket;

    // The listener of the socket last opened; callbacks of older, cancelled sockets are ignored.
    private volatile WebSocketListener currentListener;

    private Request request;

    private WebSocketConfig config;

    // 消息队列管理
    private BlockingQueue<String> messageQueue;

    // 当前连接状态
    private volatile ConnectionState currentState = ConnectionState.DISCONNECTED;

    // 重连计数器
    private AtomicInteger reconnectAttempts = new AtomicInteger(0);

    // 心跳定时任务
    private Runnable heartbeatRunnable;

    // 重连任务
    private Runnable reconnectRunnable;

    // 主线程Handler
    private Handler mainHandler;

    //消息监听
    private IWebSocketOnMessageLisener messageListener;

    //连接成功监听
    private IWebSocketConnetLisener connectListener;

    //连接断开监听
    private IWebSocketDisConnectLisener disConnectListener;

    // 未发送的消息缓存
    private CopyOnWriteArrayList<String> pendingMessages;

    /**
     * The state starts in INITED. The queue and pendingMessages exist only when the config enables
     * queueing, and every later use of them is guarded by that flag or a null check.
     */
    public WebSocketManager(WebSocketConfig config){
        Log.i(TAG,"WebSocketManager====>初始化");
        this.config = config;
        this.mainHandler = new Handler(Looper.getMainLooper());
        transitionToState(ConnectionState.INITED);

        if (config.isEnableMessageQueue()){
            this.messageQueue = new LinkedBlockingQueue<>(config.getMaxMessageQueueSize());
            this.pendingMessages = new CopyOnWriteArrayList<>();
        }

        initOkHttpClient();
        initReconnectRunnable();
        initHeartbeatRunnable();
    }

    private void initOkHttpClient(){
        // The connect timeout comes from the config. Read and write timeouts are fixed at 30
        // seconds whatever the config says.
        client = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    private void initReconnectRunnable(){
        reconnectRunnable = () -> {
            // Only the INITED, DISCONNECTED and DISCONNECTING states go on to connect.
            if (currentState == ConnectionState.DESTROYED || currentState == ConnectionState.CONNECTING || currentState == ConnectionState.CONNECTED) {
                return;
            }

            // A limit of 0 or less disables this check. With a limit of 1, the first run finds 0
            // attempts, raises the count to 1 and connects. If no open follows, the next run finds
            // 1 >= 1 and reports onConnectFailed on the main thread instead.
            if (config.getMaxReconnectAttempts() > 0 && reconnectAttempts.get() >= config.getMaxReconnectAttempts()) {
                mainHandler.post(() ->{
                    if (connectListener != null){
                        connectListener.onConnectFailed(new Throwable("Max reconnect attempts reached: " + config.getMaxReconnectAttempts()),"超过最大重连次数");
                    }
                });
                return;
            }

            reconnectAttempts.incrementAndGet();
            connect(connectListener);
        };
    }

    private void initHeartbeatRunnable(){
        heartbeatRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable reposts itself only after this check passes. Once the state leaves
                // CONNECTED, the socket is cleared or heartbeat is disabled, the chain stops at
                // the next tick.
                if (currentState == ConnectionState.CONNECTED && webSocket != null && config.isEnableHeartbeat()) {
                    // 发送心跳包
                    send("{type:heartbeat}",null);
                    // 继续调度下一次心跳
                    mainHandler.postDelayed(this, config.getHeartbeatInterval());
                }
            }
        };
    }

    public void connect(IWebSocketConnetLisener connectListener){
        // The listener is stored before the state check, so even a refused call replaces the
        // listener that later callbacks and reconnects use.
        this.connectListener = connectListener;
        Log.i(TAG,"onOpen====>正在连接中,当前状态-->" + currentState);
        if (currentState == ConnectionState.DESTROYED || currentState == ConnectionState.CONNECTING || currentState == ConnectionState.CONNECTED) {
            return;
        }

        // CONNECTING is set before the socket is created, so a repeated connect in the meantime is
        // refused by the check above.
        transitionToState(ConnectionState.CONNECTING);

        Request.Builder req = new Request.Builder().url(config.getUrl());
        // A null or empty header map adds nothing.
        if (config.getHeaders() != null && !config.getHeaders().isEmpty()) {
            for (Map.Entry<String, String> entry : config.getHeaders().entrySet()) {
                req.addHeader(entry.getKey(), entry.getValue());
            }
        }

        request = req.build();

        // Each connect creates a new listener and makes it current. onClosed and onFailure compare
        // against it by identity, so late events from a replaced or cancelled socket cannot change
        // the state.
        currentListener = new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                Log.i(TAG,"onOpen====>连接成功");
                // OkHttp calls this on its own thread. The state changes here at once, while the
                // connect callback, counter reset, heartbeat start and flush run later on the main
                // thread, in that order.
                transitionToState(ConnectionState.CONNECTED);

                //连接成功
                mainHandler.post(() -> {
                    if (WebSocketManager.this.connectListener != null){
                        WebSocketManager.this.connectListener.onConnected();
                    }

                    // 重置重连计数器
                    reconnectAttempts.set(0);

                    // 启动心跳
                    if (config.isEnableHeartbeat()) {
                        mainHandler.postDelayed(heartbeatRunnable, config.getHeartbeatInterval());
                    }

                    //发送消息
                    flushMessageQueue();
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                Log.i(TAG,"onMessage====>返回数据:" + text);
                // 主线程回调
                mainHandler.post(() -> {
                    //消息回调
                    if (messageListener != null){
                        messageListener.onMessageReceived(text);
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                Log.i(TAG,"onMessage====>返回字节数据:" + bytes);
                // 主线程回调
                mainHandler.post(() -> {
                    //消息回调
                    if (messageListener != null){
                        messageListener.onMessageReceived(bytes.toByteArray());
                    }
                });
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                Log.i(TAG,"onClosing====>连接关闭->code:" + code + "原因:" + reason);
                // The peer has begun closing, and the disconnect listener hears its code and
                // reason. DISCONNECTED is set only when onClosed or onFailure arrives.
                transitionToState(ConnectionState.DISCONNECTING);

                // 主线程回调
                mainHandler.post(() -> {
                    //断开连接
                    if (disConnectListener != null){
                        disConnectListener.onDisconnected(code,reason);
                    }
                });

            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                Log.i(TAG,"onClosed====>连接关闭->code:" + code + "原因:" + reason);
                if (currentListener != this) return;
                transitionToState(ConnectionState.DISCONNECTED);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.i(TAG,"onFailure====>连接失败，当前状态：" + currentState);
                // A failure of the current socket, during connect or later, ends in DISCONNECTED,
                // which lets the next connect call proceed.
                if (currentListener != this) return;
                transitionToState(ConnectionState.DISCONNECTED);
            }
        };
        // newWebSocket returns at once and connects in the background. The outcome arrives through
        // currentListener.
        webSocket = client.newWebSocket(request, currentListener);

    }

    /**
     * This is a plain assignment with no transition table, so any state may follow any other, and
     * callers check the current state themselves.
     */
    private void transitionToState(ConnectionState newState) {
        this.currentState = newState;
    }

    public void setDisConnectListener(IWebSocketDisConnectLisener disConnectListener){
        this.disConnectListener = disConnectListener;
    }

    public void setMessageListener(IWebSocketOnMessageLisener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * 处理断开连接事件
     */
    private void handleDisconnection() {
        // 仅在非DESTROYED状态允许重连
        if (currentState == ConnectionState.DESTROYED) return;

        // 如果配置了自动重连，则安排下一次重连
        if (config.isAutoReconnect()) {
            // Reconnection is delayed by reconnectInterval and scheduled only when autoReconnect
            // is true. The runnable itself applies the attempt limit.
            mainHandler.postDelayed(reconnectRunnable, config.getReconnectInterval());
        }
    }


    /**
     * 发送文本消息
     */
    public boolean send(String message,IWebSocketSendMessageListener sendMessageListener) {
        Log.i(TAG,"send====>发送数据:"+message);
        // 状态检查：已销毁、已断开或无连接时直接失败
        if (currentState == ConnectionState.DESTROYED || currentState == ConnectionState.DISCONNECTED || webSocket == null) {
            // 通知发送失败
            if (sendMessageListener != null){
                sendMessageListener.sendFail(currentState);
            }
            return false;
        }

        // 仅当已连接时直接发送
        if (currentState == ConnectionState.CONNECTED) {
            // OkHttp returns false when the socket is closing or closed or its outgoing buffer is
            // full. The listener is not called on this path.
            return webSocket.send(message);
        } else if (config.isEnableMessageQueue()) {
            // 尚未连接，缓存消息（并加入待确认消息列表用于可靠性）
            try {
                // put blocks the caller while the queue already holds maxMessageQueueSize
                // messages. With the default of 100, the 101st waiting send stalls until the flush
                // thread takes one.
                messageQueue.put(message);
                pendingMessages.add(message);
                return true;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return false;
            }
        }
        // Reached while CONNECTING or DISCONNECTING with queueing off: the message is dropped, and
        // sendMessageListener is not called.
        return false;
    }

    /**
     * 发送二进制消息
     */
    public boolean send(byte[] data) {
        // 状态检查：仅当连接已建立且未销毁时允许发送二进制消息
        boolean success = false;

        // Binary frames are never queued. They go out only while CONNECTED; otherwise this returns
        // false with no callback.
        if (currentState != ConnectionState.DESTROYED && webSocket != null && currentState == ConnectionState.CONNECTED) {
            success = webSocket.send(ByteString.of(data));
        }

        return success;
    }

    /**
     * 检查并发送消息队列中的消息
     */
    private void flushMessageQueue() {
        if (!config.isEnableMessageQueue() || messageQueue == null) return;

        // Draining runs on its own thread, so take and put, which can block, never stall the main
        // thread that calls this method.
        new Thread(() -> {
            // The loop stops when the queue is empty or the state leaves CONNECTED. Messages
            // queued after that wait for the next open.
            while (!messageQueue.isEmpty() && currentState == ConnectionState.CONNECTED) {
                try {
                    String message = messageQueue.take();
                    // 再次检查连接状态，避免在发送前连接已丢失
                    if (currentState == ConnectionState.CONNECTED && webSocket != null) {
                        webSocket.send(message);
                        // remove drops the first equal string, so two identical queued texts are
                        // removed one per send.
                        pendingMessages.remove(message);
                    } else {
                        // 连接已丢失，把消息放回队列
                        messageQueue.put(message);
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }).start();
    }

    /**
     * 正常断开连接
     */
    public void disconnect() {
        disconnect(1000, "Normal closure");
    }

    /**
     * 断开连接
     */
    public void disconnect(int code, String reason) {
        // 主动断开连接，优先尝试发送关闭帧
        if (webSocket != null) {
            // 标记目标状态为断开中，防止重连
            transitionToState(ConnectionState.DISCONNECTING);
            // close only enqueues a close frame. cleanup cancels the socket right after, and
            // OkHttp's cancel discards frames still enqueued.
            webSocket.close(code, reason);
        }
        // 执行清理工作
        cleanup();
    }

    /**
     * 清理资源
     */
    private void cleanup() {
        // 统一使用状态机切换
        transitionToState(ConnectionState.DISCONNECTED);
        // 移除所有待执行的任务
        mainHandler.removeCallbacks(reconnectRunnable);
        // Removing both runnables stops a heartbeat chain or a pending reconnect that would
        // otherwise fire later on the main thread.
        mainHandler.removeCallbacks(heartbeatRunnable);

        if (messageQueue != null) {
            messageQueue.clear();
            pendingMessages.clear();
        }

        if (webSocket != null) {
            // 使用cancel而不是close，确保立即释放资源
            webSocket.cancel();
            webSocket = null;
            // Clearing currentListener makes the cancelled socket's onClosed and onFailure return
            // early, so its late events cannot overwrite a later state.
            currentListener = null;
        }
    }

    /**
     * 销毁WebSocket连接（永久关闭）
     */
    public void destroy() {
        // 首先断开连接
        disconnect();

        // 清理其他资源
        mainHandler.removeCallbacksAndMessages(null);

        // 安全地清理 client，避免新的线程创建时使用旧的 client 引用
            OkHttpClient oldClient = client;
            // The field is cleared first, and the local copy is shut down on a separate named
            // thread, so the caller does not wait for the executor and connection pool.
            client = null;
            if (oldClient != null){
                new Thread(() -> {
                    try {
                        oldClient.dispatcher().executorService().shutdown();
                        oldClient.connectionPool().evictAll();
                    } catch (Exception e){
                        Log.e(TAG, "destroy cleanup error", e);
                    }
                },"websocket-destroy").start();
            }

        Log.i(TAG,"destroy====>销毁了");
        // DESTROYED is set last. Until then the state is the DISCONNECTED left by cleanup.
        transitionToState(ConnectionState.DESTROYED);
    }

    /**
     * 检查WebSocket是否已初始化
     */
    public boolean isInited() {
        // True only between construction and the first connect that passes its state check, since
        // no path sets INITED again.
        return currentState == ConnectionState.INITED;
    }

    /**
     * 检查WebSocket是否已断开
     */
    public boolean isDisconnected() {
        return currentState == ConnectionState.DISCONNECTED;
    }

    /**
     * 检查WebSocket是否已连接
     */
    public boolean isConnected() {
        return currentState == ConnectionState.CONNECTED;
    }

    /**
     * 检查WebSocket是否正在连接
     */
    public boolean isConnecting() {
        return currentState == ConnectionState.CONNECTING;
    }

    /**
     * 检查WebSocket是否已被销毁
     */
    public boolean isDestroyed() {
        return currentState == ConnectionState.DESTROYED;
    }

    /**
     * 获取当前连接状态
     */
    public ConnectionState getCurrentState() {
        return currentState;
    }

    /**
     * 获取当前未确认的消息列表
     */
    public List<String> getPendingMessages() {
        if (pendingMessages == null) {
            return new ArrayList<>();
        }
        // Returns a snapshot, so later sends or flushes do not change the returned list. With
        // queueing off the list is empty.
        return new ArrayList<>(pendingMessages);
    }

    /**
     * 清空消息队列和未确认消息
     */
    public void clearPendingMessages() {
        if (messageQueue != null) {
            messageQueue.clear();
            pendingMessages.clear();
        }
    }

    /**
     * 手动重连
     */
    public void reconnect() {
        // 如果已被销毁，则不执行重连
        if (currentState == ConnectionState.DESTROYED) return;

        // 如果原webSocket存在，则关闭后再重连
        if (webSocket != null) {
            // cleanup's cancel follows at once. The counter reset below lets automatic reconnect
            // attempts start over from zero.
            webSocket.close(1000, "Manual reconnect");
        }

        cleanup(); // 清理旧的webSocket资源

        // 重置重试计数器
        reconnectAttempts.set(0);

        // 立即尝试连接
        connect(connectListener);
    }

    /**
     * WebSocket连接状态（状态机）
     */
    public enum ConnectionState {
        /**
         * INITED holds only before the first connect. While the state is DESTROYED, connect,
         * reconnect and both send methods refuse to act.
         */
        INITED,         // 初始状态
        DISCONNECTED,   // 已断开连接
        CONNECTING,     // 正在连接中
        CONNECTED,      // 已成功连接
        DISCONNECTING,  // 正在断开连接
        DESTROYED       // 已销毁
    }

}
