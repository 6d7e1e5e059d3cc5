/*
 * Logs the user in again silently when a session expires and tells the waiting callers once it
 * succeeds. The login parameter maps must be stored first; expireLogin then queues a listener and
 * picks the OSS or the server login by user type. Only the first queued listener starts a request,
 * so callers that arrive while one is pending wait for its outcome. On success every queued
 * listener is called and the queue is cleared; on any failure the queue is dropped and the app
 * restarts at LoginActivity in a fresh task.
 */
package com.welbedex.shinephone.login.expired;

import android.content.Intent;

import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.SystemUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.websocket.WebSocketTokenManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LoginExpiredManager {
    /**
     * The stored maps are reused for every retry and are changed in place. loginTime, and for the
     * server map also timestamp and ipvcpc, are overwritten on each request.
     */
    private Map<String, String> ossLoginParams;
    private Map<String, String> serverLoginParams;
    /**
     * Callers waiting for the pending re-login; the list is cleared after both success and
     * failure.
     */
    private List<IExpiredLoginListener> listeners = new ArrayList<>();

    private LoginExpiredManager() {
    }


    private static volatile LoginExpiredManager instance;

    /**
     * Double-checked locking on the volatile field creates one instance even when threads race on
     * first use.
     */
    public static LoginExpiredManager getInstance() {
        if (instance == null) {
            synchronized (LoginExpiredManager.class) {
                if (instance == null) {
                    instance = new LoginExpiredManager();
                }
            }
        }
        return instance;
    }

    public void setOssLoginParams(Map<String, String> ossLoginParams) {
        this.ossLoginParams = ossLoginParams;
    }

    public void setServerLoginParams(Map<String, String> serverLoginParams) {
        this.serverLoginParams = serverLoginParams;
    }

    public void expireLogin(IExpiredLoginListener listener) {
        listeners.add(listener);
        if (ShineApplication.getInstance().isOssUser()) {
            loginOss();
        } else {
            loginServer();
        }
    }

    public void loginOss() {
        if (ossLoginParams == null) return;
        // Proceeds only when exactly one listener is queued. The caller that just arrived alone
        // starts the request, later callers join it, and with no listener there is no one to
        // notify.
        if (listeners.size() != 1) return;
        PostUtil.postOssLoginTimeOut2(OssUrls.getOssLoginServer(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // A fresh login time is stamped into the stored map on each request, and then the
                // whole map is copied into the request parameters.
                String loginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                ossLoginParams.put("loginTime", loginTime);
                params.putAll(ossLoginParams);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    // The OSS endpoint signals success with result 1; any other value, a missing
                    // field or bad JSON sends the user to the login page.
                    if (result == 1) {
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).loginSuccess();
                        }
                        listeners.clear();
                    } else {
                        loginPage();
                    }
                } catch (Exception e) {
                    loginPage();
                }
            }

            @Override
            public void LoginError(String json) {
                loginPage();
            }
        });
    }

    public void loginServer() {
        if (serverLoginParams == null) return;
        if (listeners.size() != 1) return;
        PostUtil.post(Urlsutil.postLoginV2(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                String loginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                serverLoginParams.put("loginTime", loginTime);
                // timestamp and ipvcpc are recomputed for each request, the latter from the stored
                // userName.
                String timeStamp = SystemUtil.validateTimestamp();
                String ipvcpc = SystemUtil.getSpecial(serverLoginParams.get("userName"));
                serverLoginParams.put("timestamp", timeStamp);
                serverLoginParams.put("ipvcpc", ipvcpc);
                params.putAll(serverLoginParams);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject obj = new JSONObject(json).getJSONObject("back");
                    // Success is read from back.success as a string, and the user id from
                    // back.user.id is stored in Cons.userId before the listeners run.
                    if (obj.optString("success").equals("true")) {
                        JSONObject userObj = obj.getJSONObject("user");
                        Cons.userId = userObj.optString("id");
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).loginSuccess();
                        }
                        listeners.clear();
                        // The WebSocket token is requested with the new user id only after the
                        // listeners have been notified.
                        WebSocketTokenManager.getWebSocketToken(Cons.userId);
                    } else {
                        loginPage();
                    }
                } catch (Exception e) {
                    loginPage();
                }
            }

            @Override
            public void LoginError(String json) {
                loginPage();
            }
        });
    }

    /**
     * Clearing the queue first means the next expiry call starts a new request instead of waiting
     * on the failed one. NEW_TASK is needed to start an activity from the application context, and
     * CLEAR_TASK drops the current back stack.
     */
    private void loginPage() {
        listeners.clear();
        Intent intent = new Intent(ShineApplication.context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ShineApplication.context.startActivity(intent);
    }
}
