/*
 * Supplies the token the WebSocket client is configured with. It keeps the token in
 * SharedPreferences together with the user id and save time, and mirrors it in static fields.
 * getWebSocketToken first tries the stored token, which is valid only for the same user within 50
 * minutes; otherwise it requests one from the server when live data is enabled. A token obtained
 * either way is passed to initDefaultConfig with the URL from WebSocketHelper. The listener
 * overload also calls initSuccess, which WebSocketHelper uses to connect, while failures clear the
 * in-memory copy and report nothing to the caller.
 */
package com.welbedex.shinephone.websocket;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.websocket.WebSocketClient;

import java.util.Map;

import org.json.JSONObject;

/**
 * 获取websocket使用的token
 */
public class WebSocketTokenManager {
    /**
     * loadTokenFromCache overwrites or clears this on every getWebSocketToken call, so the stored
     * preferences decide which token is used.
     */
    private static String websocketToken;
    private static final String PREFS_NAME = "websocket_token_prefs";
    private static final String KEY_TOKEN = "websocket_token";
    private static final String KEY_TIMESTAMP = "websocket_timestamp";
    private static final String KEY_USER_ID = "websocket_user_id";
    /**
     * 50 × 60 × 1000 = 3,000,000 ms.
     */
    private static final long TOKEN_EXPIRY_TIME = 50 * 60 * 1000L; // 50分钟
    private static String cachedUserId;
    private static long cachedTime;

    /**
     * 从缓存中取出token
     */
    private static boolean loadTokenFromCache(String userId) {
        SharedPreferences prefs = getSharedPreferences();
        String storedToken = prefs.getString(KEY_TOKEN, null);
        String storedUserId = prefs.getString(KEY_USER_ID, null);
        long timestamp = prefs.getLong(KEY_TIMESTAMP, 0);
        // A stale token, or one stored for another user, clears the memory fields but leaves the
        // stored entries in place.
        if (isCacheValid(storedToken, storedUserId, timestamp, userId)) {
            websocketToken = storedToken;
            cachedUserId = storedUserId;
            cachedTime = timestamp;
            return true;
        } else {
            clearMemoryCache();
            return false;
        }
    }

    /**
     * 缓存的token状态是否有效
     */
    private static boolean isCacheValid(String token, String sharedUserId, long timestamp, String userId) {
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        // A token saved for another user, for example after switching accounts, is rejected even
        // if it is fresh.
        if (TextUtils.isEmpty(sharedUserId) || !sharedUserId.equals(userId)) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        // With a token saved at time t, it is still valid at t+3,000,000 ms because the test is
        // strict, and invalid at t+3,000,001. A timestamp of 0, the default when none is stored,
        // always fails.
        if(timestamp<=0|| (currentTime - timestamp) > TOKEN_EXPIRY_TIME){
            return false;
        }
        return true;
    }

    /**
     * 获取Websocket的token
     */
    public static void getWebSocketToken(String userId, WebSocketInitListener listener) {
        //先从缓存中读取
        boolean isValidInCache = loadTokenFromCache(userId);
        // On a valid cache hit there is no network call, and initSuccess runs before this method
        // returns.
        if (isValidInCache) {
            if (!TextUtils.isEmpty(websocketToken)) {
                WebSocketClient.getInstance().initDefaultConfig(WebSocketHelper.getWebSocketUrl(), websocketToken);
                listener.initSuccess();
                return;
            }
        } else if (WebSocketHelper.isLiveDataServer()) {
            // Runs only on a cache miss with live data enabled; otherwise the listener is never
            // called.
            GetUtil.getParams(Urlsutil.genDfcTempToken(), new PostUtil.postListener() {

                @Override
                public void Params(Map<String, String> params) {
                    // userId is the only request parameter.
                    params.put("userId", userId);
                }

                @Override
                public void success(String msg) {
                    try {
                        JSONObject obj = new JSONObject(msg);
                        int result = obj.getInt("result");
                        // Only result 1 counts as success; the token is read from the obj field
                        // and defaults to empty.
                        if (result == 1) {
                            String token = obj.optString("obj", "");
                            // Saved before the empty check, so an empty token is still stored,
                            // though isCacheValid rejects it on the next load.
                            saveTokenToCache(userId,token);
                            if (!TextUtils.isEmpty(token)) {
                                WebSocketClient.getInstance().initDefaultConfig(WebSocketHelper.getWebSocketUrl(), token);
                            }
                            // initSuccess is called even when the token was empty and
                            // initDefaultConfig was skipped.
                            listener.initSuccess();
                        } else {
                            clearMemoryCache();
                        }
                    } catch (Exception e) {
                        // Malformed JSON, or a missing result key (which makes getInt throw),
                        // lands here, and the listener is not called.
                        clearMemoryCache();
                    }
                }

                @Override
                public void LoginError(String ex) {

                }
            });
        }
    }

    /**
     * 获取Websocket的token
     */
    public static void getWebSocketToken(String userId) {
        //先从缓存中读取
        boolean isValidInCache = loadTokenFromCache(userId);
        // Same cache and request flow as the listener overload, but the caller gets no signal when
        // the client is ready.
        if (isValidInCache) {
            if (!TextUtils.isEmpty(websocketToken)) {
                WebSocketClient.getInstance().initDefaultConfig(WebSocketHelper.getWebSocketUrl(), websocketToken);
            }
            return;
        }
        if (WebSocketHelper.isLiveDataServer()) {
            GetUtil.getParams(Urlsutil.genDfcTempToken(), new PostUtil.postListener() {

                @Override
                public void Params(Map<String, String> params) {
                    params.put("userId", userId);
                }

                @Override
                public void success(String msg) {
                    try {
                        JSONObject obj = new JSONObject(msg);
                        int result = obj.getInt("result");
                        if (result == 1) {
                            String token = obj.optString("obj", "");
                            saveTokenToCache(userId,token);
                            if (!TextUtils.isEmpty(token)) {
                                WebSocketClient.getInstance().initDefaultConfig(WebSocketHelper.getWebSocketUrl(), token);
                            }
                        } else {
                            clearMemoryCache();
                        }
                    } catch (Exception e) {
                        clearMemoryCache();
                    }
                }

                @Override
                public void LoginError(String ex) {

                }
            });
        }
    }

    /**
     * 清除所有缓存（内存+本地）
     */
    public  static void clearAllCache() {
        // editor.clear() removes every key in this preferences file, not just the three token
        // keys; apply writes asynchronously.
        clearMemoryCache();
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.clear();
        editor.apply();
    }

    /**
     * 将 token 写入缓存（内存 + SharedPreferences）
     */
    private static void saveTokenToCache(String userId, String token) {
        // The stored timestamp and the memory copy come from two separate currentTimeMillis calls
        // and may differ slightly.
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_TOKEN, token);
        editor.putString(KEY_USER_ID, userId);
        editor.putLong(KEY_TIMESTAMP, System.currentTimeMillis());
        editor.apply();
        // 同时更新内存缓存
        websocketToken= token;
        cachedUserId =  userId;
        cachedTime = System.currentTimeMillis();
    }

    private static SharedPreferences getSharedPreferences() {
        Context context = ShineApplication.context;
        // ShineApplication.context must be set before any token method runs.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 清除内存缓存
     */
    private static void clearMemoryCache() {
        websocketToken = null;
        cachedUserId = null;
        cachedTime = 0;
    }

    /**
     * 清除本地缓存
     */
    public static void clearLocalCache() {
        // Unlike clearAllCache, this leaves the in-memory token alone; the next getWebSocketToken
        // clears it when the cache check fails.
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove(KEY_TOKEN);
        editor.remove(KEY_USER_ID);
        editor.remove(KEY_TIMESTAMP);
        editor.apply();
    }



    /**
     * initSuccess is called only after the client config has been set from a cached token, or
     * after a server response with result 1.
     */
    public interface WebSocketInitListener {
        void initSuccess();
    }
}
