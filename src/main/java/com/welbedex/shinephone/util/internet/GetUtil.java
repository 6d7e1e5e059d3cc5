/*
 * Sends GET requests through PostUtil.send, so success, errors, the loading dialog and the single
 * resend after a re-login all follow its rules. Each request is built by a lambda, and send runs
 * that lambda again for the resend.
 */
package com.welbedex.shinephone.util.internet;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * GET requests to the vendor's servers, on the same session and error handling as PostUtil.
 */
public class GetUtil {

    public interface GetListener {
        void success(String json);

        void error(String msg);
    }

    public static void get(String url, GetListener listener) {
        // retried false allows one re-login and resend; showError true shows a toast on failure.
        PostUtil.send(HttpMethod.GET, () -> new RequestParams(url), true, false, listener::success, listener::error);
    }

    public static void get1(String url, GetListener listener) {
        get(url, listener);
    }

    public static void getNoError(String url, GetListener listener) {
        // showError false: a failure still reaches error, just without a toast.
        PostUtil.send(HttpMethod.GET, () -> new RequestParams(url), false, false, listener::success, listener::error);
    }

    /**
     * The parameters the listener puts go into the query string.
     */
    public static void getParams(String url, PostUtil.postListener listener) {
        // On a resend this builder runs again, so listener.Params fills a fresh map a second time.
        PostUtil.send(HttpMethod.GET, () -> {
            RequestParams params = new RequestParams(url);
            Map<String, String> map = new HashMap<>();
            listener.Params(map);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.addQueryStringParameter(entry.getKey(), entry.getValue());
            }
            return params;
        }, true, false, listener::success, listener::LoginError);
    }
}
