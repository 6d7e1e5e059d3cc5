package com.welbedex.shinephone.util.internet;

import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.login.expired.LoginExpiredManager;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * POST requests to the vendor's servers on xUtils. The session is the cookie that xUtils keeps in
 * its cookie store. Replies come back on the main thread and close the loading dialog (Mydialog).
 * A failed request shows a toast (except postNoErrorMsg) and calls LoginError. When a logged-in
 * request gets the server's login page instead of JSON, the session has expired:
 * LoginExpiredManager logs in again with the stored parameters and the request is sent once more.
 */
public class PostUtil {

    public interface postListener {
        void Params(Map<String, String> params);

        void success(String json);

        void LoginError(String str);
    }

    public interface PostListenerObj {
        void Params(Map<String, Object> params);

        void success(String json);

        void LoginError(String str);
    }

    public static void post(String url, postListener listener) {
        postForm(url, listener, 0, true);
    }

    public static Callback.Cancelable postRequest(String url, postListener listener) {
        return postForm(url, listener, 0, true);
    }

    public static void postNoErrorMsg(String url, postListener listener) {
        postForm(url, listener, 0, false);
    }

    public static void postTimeOut(String url, int timeOut, postListener listener) {
        postForm(url, listener, timeOut, true);
    }

    /**
     * For requests the server needs long to answer (settings pushed on to a device).
     */
    public static void postTimout(String url, postListener listener) {
        postForm(url, listener, 30 * 1000, true);
    }

    /**
     * OSS login: a short timeout, so that an unreachable server soon hands over to the next one.
     */
    public static void postOssLoginTimeOut2(String url, postListener listener) {
        postForm(url, listener, 10 * 1000, true);
    }

    public static void postObj(String url, PostListenerObj listener) {
        send(HttpMethod.POST, () -> {
            RequestParams params = new RequestParams(url);
            Map<String, Object> map = new HashMap<>();
            listener.Params(map);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Object value = entry.getValue();
                // An array (a list of serial numbers) goes as a JSON array.
                params.addBodyParameter(entry.getKey(), value instanceof Object[]
                        ? new org.json.JSONArray(java.util.Arrays.asList((Object[]) value)).toString() : String.valueOf(value));
            }
            return params;
        }, true, false, listener::success, listener::LoginError);
    }

    /**
     * The body is the given JSON; Params is asked but carries nothing for these calls.
     */
    public static void postJson(String url, String json, postListener listener) {
        listener.Params(new HashMap<>());
        send(HttpMethod.POST, () -> jsonParams(url, json), true, false, listener::success, listener::LoginError);
    }

    public static void postJsonNoParam(String url, String json, PostJsonListener listener) {
        send(HttpMethod.POST, () -> jsonParams(url, json), true, false, listener::success, listener::error);
    }

    public static void postByJson(String url, String json, PostJsonListener listener) {
        postJsonNoParam(url, json, listener);
    }

    private static RequestParams jsonParams(String url, String json) {
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        params.setBodyContent(json);
        return params;
    }

    private static Callback.Cancelable postForm(String url, postListener listener, int timeOut, boolean showError) {
        return send(HttpMethod.POST, () -> {
            RequestParams params = new RequestParams(url);
            if (timeOut > 0) {
                params.setConnectTimeout(timeOut);
                params.setReadTimeout(timeOut);
            }
            Map<String, String> map = new HashMap<>();
            listener.Params(map);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.addBodyParameter(entry.getKey(), entry.getValue());
            }
            return params;
        }, showError, false, listener::success, listener::LoginError);
    }

    interface Reply {
        void on(String text);
    }

    interface Request {
        RequestParams build();
    }

    static Callback.Cancelable send(HttpMethod method, Request request, boolean showError, boolean retried, Reply ok, Reply fail) {
        return x.http().request(method, request.build(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!retried && Cons.isLogin && isLoginPage(result)) {
                    LoginExpiredManager.getInstance().expireLogin(() -> send(method, request, showError, true, ok, fail));
                    return;
                }
                // the loading dialog the caller showed for this request closes with its reply
                Mydialog.Dismiss();
                ok.on(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onFailed(ex, showError, fail);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private static void onFailed(Throwable ex, boolean showError, Reply fail) {
        Mydialog.Dismiss();
        if (showError) {
            T.make(R.string.all_http_failed, x.app());
        }
        fail.on(ex == null ? "" : String.valueOf(ex.getMessage()));
    }

    /**
     * The servers answer a request whose session has expired with their login page.
     */
    static boolean isLoginPage(String result) {
        return !TextUtils.isEmpty(result) && (result.contains("<!DOCTYPE") || result.contains("<html"));
    }
}
