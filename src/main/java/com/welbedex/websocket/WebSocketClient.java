/*
 * Holds one process-wide WebSocketManager behind a lazily created singleton and forwards connect,
 * send, listener and status calls to it. initDefaultConfig must run first. Until it does, every
 * forwarding call does nothing and every status query returns false. Calling initDefaultConfig
 * again destroys the previous manager before building one for the new url and token. A
 * TimerHandler owned by the client repeats a text send at a set interval, and both disConnet and
 * destroy stop that timer before touching the manager.
 */
package com.welbedex.websocket;

import android.util.Log;

import com.welbedex.websocket.config.WebSocketDefalutConfig;
import com.welbedex.websocket.core.WebSocketManager;
import com.welbedex.websocket.listeners.IWebSocketConnetLisener;
import com.welbedex.websocket.listeners.IWebSocketDisConnectLisener;
import com.welbedex.websocket.listeners.IWebSocketOnMessageLisener;
import com.welbedex.websocket.listeners.IWebSocketSendMessageListener;
import com.welbedex.websocket.timer.TimerHandler;

public class WebSocketClient {

    /**
     * volatile is required by the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile WebSocketClient instance;
    private final TimerHandler timerHandler;

    private WebSocketManager manager;

    private WebSocketClient(){
        timerHandler = new TimerHandler();
    }

    public static WebSocketClient getInstance(){
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from creating two clients.
        if (instance == null){
            synchronized (WebSocketClient.class){
                if (instance == null){
                    instance = new WebSocketClient();
                }
            }
        }
        return instance;
    }

    public void initDefaultConfig(String url, String token){
        if (manager != null){
            // The old manager's destroy cancels its socket and shuts down its OkHttp client before
            // the reference is replaced.
            manager.destroy();
        }
        manager = new WebSocketManager(WebSocketDefalutConfig.getDefaultConfig(url,token));
    }

    public void connet(IWebSocketConnetLisener listener){
        if (manager != null){
            manager.connect(listener);
        }
    }

    public void setOnMessageListener(IWebSocketOnMessageLisener messageListener){
        if (manager != null){
            manager.setMessageListener(messageListener);
        }
    }

    public void setOnDisConnetListener(IWebSocketDisConnectLisener disConnectListener){
        if (manager != null){
            manager.setDisConnectListener(disConnectListener);
        }
    }

    public void disConnet(){
        stopTimer();

        if (manager != null){
            manager.disconnect();
        }
    }

    public void destroy(){
        stopTimer();

        if (manager != null){
            Log.e("WebSocketClient" ,"WebSocketClient destroy");
            manager.destroy();
        }
    }

    public void sendMsg(String message, IWebSocketSendMessageListener sendMessageListener){
        if (manager != null){
            manager.send(message,sendMessageListener);
        }
    }

    public void sendMsg(byte[] message){
        if (manager != null){
            manager.send(message);
        }
    }

    public void startTimerSendMsg(String message, int interval,IWebSocketSendMessageListener sendMessageListener){
        timerHandler.setInterval(interval);
        // Each tick goes through sendMsg, so it does nothing while no manager exists and otherwise
        // gets the manager's send result and failure callback.
        timerHandler.startTimer(() -> sendMsg(message, sendMessageListener));
    }

    public void stopTimer(){
        timerHandler.stopTimer();
    }

    public boolean isInited(){
        if (manager == null){
            return false;
        }
        return manager.isInited();
    }

    public boolean isDisconnected(){
        // With no manager this reports false, so an uninitialised client counts as neither
        // connected nor disconnected.
        if (manager == null){
            return false;
        }
        return manager.isDisconnected();
    }

    public boolean isConnected(){
        if (manager == null){
            return false;
        }
        return manager.isConnected();
    }

    public boolean isConnecting(){
        if (manager == null){
            return false;
        }
        return manager.isConnecting();
    }

    public boolean isDestroyed(){
        if (manager == null){
            return false;
        }
        return manager.isDestroyed();
    }

}
