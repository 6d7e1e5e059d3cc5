/*
 * Drives live device data over a WebSocket. startGetVppData records the page and device, then,
 * depending on the client's state, starts polling, fetches a token and connects, or connects
 * directly. Once connected, a message listener turns JSON frames with code 0 into VppDeviceData
 * and posts them as WebSocketDataEvent, while getData sends a pull request every 10 seconds. The
 * static currentPage and currentDeviceId are shared by all these callbacks, so a later call
 * changes which device is polled and how incoming frames are tagged. Code 4001, whether in a frame
 * or on disconnect, clears the token cache and reconnects after three seconds with a fresh token.
 */
package com.welbedex.shinephone.websocket;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.websocket.WebSocketClient;
import com.welbedex.websocket.core.WebSocketManager;
import com.welbedex.websocket.listeners.IWebSocketConnetLisener;
import com.welbedex.websocket.listeners.IWebSocketOnMessageLisener;
import com.welbedex.websocket.listeners.IWebSocketSendMessageListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketHelper {

    public static final String VPP_DATA_RUSH = "VPP_DATA_RUSH";
    /**
     * These are read inside the callbacks when frames arrive, not captured at connect time, so a
     * frame is tagged with the page current at its arrival.
     */
    private static AppPage currentPage;//当前页面
    private static String currentDeviceId;//当前页面设备id

    /**
     * True only for these five device types; null gives false.
     */
    public static boolean isSupportVpp(VppDeviceEnum vppDeviceEnum) {
        return vppDeviceEnum == VppDeviceEnum.TLX_MIX
                || vppDeviceEnum == VppDeviceEnum.SPH10K
                || vppDeviceEnum == VppDeviceEnum.MIX
                || vppDeviceEnum == VppDeviceEnum.STOTRAGE_SCOLAR_SPF6000
                || vppDeviceEnum == VppDeviceEnum.SPA3000;
    }

    /** Debug setting (empty: off): the WebSocket server that live data uses on any server. */
    public static final String DEBUG_WS_URL = "DEBUG_WS_URL";

    /** Whether live data runs: on the servers that have the WebSocket service, or the debug one. */
    public static boolean isLiveDataServer() {
        // A non-empty debug URL turns live data on even when none of the three server checks
        // holds.
        return Urlsutil.global() || Urlsutil.isAuServer() || Urlsutil.isTest()
                || !TextUtils.isEmpty(SharedPreferencesUnit.getInstance(ShineApplication.context).get(DEBUG_WS_URL, ""));
    }

    /**
     * 获取websocket的地址
     */
    public static String getWebSocketUrl() {
        String debugUrl = SharedPreferencesUnit.getInstance(ShineApplication.context).get(DEBUG_WS_URL, "");
        // The debug setting takes priority over server selection; when no server matches, the
        // global address is returned as a fallback.
        if (!TextUtils.isEmpty(debugUrl)) return debugUrl;
        if (Urlsutil.global()) {
            return "wss://dfc.vendor.example:10888";
        } else if (Urlsutil.isAuServer()) {
            return "wss://dfc-au.vendor.example:10888";
        } else if (Urlsutil.isTest()) {
            return "ws://203.0.113.65:10888";
        }
        return "wss://dfc.vendor.example:10888";
    }

    /**
     * 开始获取设备数据，按连接状态决定直接拉取、重新获取token后连接或直接连接
     */
    public static void startGetVppData(String deviceId, final AppPage page) {
        // Only the servers with the socket service (or the debug socket) use it; otherwise nothing
        // is stored or started.
        if (isLiveDataServer()) {
            // These are stored before the state checks so that the connect and polling callbacks
            // started below use this page and device.
            currentPage = page;
            currentDeviceId = deviceId;
            boolean connected = WebSocketClient.getInstance().isConnected();
            boolean destroyed = WebSocketClient.getInstance().isDestroyed();
            boolean disconnected = WebSocketClient.getInstance().isDisconnected();
            boolean inited = WebSocketClient.getInstance().isInited();

            // The states are tested in the order connected, disconnected, destroyed, inited, and
            // only the first true one acts; if none holds, nothing happens.
            if (connected) {
                getData();
            } else if (disconnected) {
                // Reuses or fetches a token, which sets the client config, then connects from the
                // token callback.
                WebSocketTokenManager.getWebSocketToken(Cons.userId, () -> connet());
            } else if (destroyed) {
                // After a destroy, the token step is delayed by one second on a Handler created on
                // the calling thread.
                Handler handler = new Handler();
                handler.postDelayed(() -> WebSocketTokenManager.getWebSocketToken(Cons.userId, () -> connet()), 1000);

            } else if (inited) {
                // The client is already initialized, so it connects with its existing config and
                // skips the token step.
                connet();
            }
        }
    }

    /**
     * 连接websocket，连接成功后接受数据
     */
    private static void connet() {
        WebSocketClient.getInstance().connet(new IWebSocketConnetLisener() {
            @Override
            public void onConnected() {
                //连接成功以后，设置消息接收监听
                WebSocketClient.getInstance().setOnMessageListener(new IWebSocketOnMessageLisener() {
                    @Override
                    public void onMessageReceived(String text) {
                        try {
                            JSONObject obj = new JSONObject(text);
                            // A missing code reads as -1 and is ignored, like any code other than
                            // 0 and 4001.
                            int code = obj.optInt("code", -1);
                            if (code == 0) {
                                JSONObject objData = obj.optJSONObject("data");
                                if (objData != null) {
                                    VppDeviceData deviceData = new Gson().fromJson(objData.toString(), VppDeviceData.class);
                                    WebSocketDataEvent devEvent = new WebSocketDataEvent(currentPage.getClassName(), currentDeviceId, deviceData);
                                    EventBus.getDefault().post(devEvent);
                                }
                            } else if (code == 4001) {
                                // Clears both the memory and stored token, so getWebSocketToken
                                // must request a new one from the server before reconnecting three
                                // seconds later.
                                WebSocketTokenManager.clearAllCache();
                                Handler handler = new Handler();
                                handler.postDelayed(() -> WebSocketTokenManager.getWebSocketToken(Cons.userId, () -> connet()), 3000);
                            }
                        } catch (Exception e) {
                            // Frames that cannot be parsed are logged and dropped.
                            Log.e("ws_debug", "WebSocketHelper onMessageReceived parse failed", e);

                        }
                    }

                    @Override
                    public void onMessageReceived(byte[] data) {
                        //不处理
                    }
                });
                //连接断开
                WebSocketClient.getInstance().setOnDisConnetListener((code, reason) -> {
                    Log.e("ws_debug", "WebSocketHelper disConnetLisener");
                    // The client is destroyed on every disconnect; only code 4001 schedules a
                    // reconnect here, and other codes wait for the next startGetVppData or a
                    // failed timed send.
                    WebSocketClient.getInstance().destroy();
                    if (code == 4001) {
                        WebSocketTokenManager.clearAllCache();
                        Handler handler = new Handler();
                        handler.postDelayed(() -> WebSocketTokenManager.getWebSocketToken(Cons.userId, () -> connet()), 3000);
                    }
                });
                // Polling starts only after both listeners are registered, so replies to the first
                // pull are handled.
                getData();
            }

            @Override
            public void onConnectFailed(Throwable cause, String reason) {
                // A failed connect is only logged; no retry is scheduled here.
                Log.e("ws_debug", "WebSocketHelper onConnectFailed");
            }
        });
    }

    private static void getData() {
        try {
            JSONObject obj = new JSONObject();
            // The message text is built once here, so the timer keeps pulling this device until
            // getData runs again.
            obj.put("serialNum", currentDeviceId);
            obj.put("type", "pull");
            // Sends the pull message every 10000 ms through the client's timer.
            WebSocketClient.getInstance().startTimerSendMsg(obj.toString(), 10000, new IWebSocketSendMessageListener() {
                @Override
                public void sendSuccess(String msg) {
                }

                @Override
                public void sendFail(WebSocketManager.ConnectionState state) {
                    // Only a disconnected or destroyed state restarts the whole flow, three
                    // seconds later, with the current page and device; other failure states are
                    // ignored.
                    if (state == WebSocketManager.ConnectionState.DISCONNECTED || state == WebSocketManager.ConnectionState.DESTROYED) {
                        Handler handler = new Handler();
                        handler.postDelayed(() -> startGetVppData(currentDeviceId, currentPage), 3000);
                    }
                }
            });

        } catch (JSONException e) {
            // A JSONException from put is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    public static void stopWebSocket() {
        Log.e("ws_debug", "WebSocketHelper stopWebSocket");
        // Only the client is destroyed; currentPage and currentDeviceId keep their values.
        WebSocketClient.getInstance().destroy();
    }


}
