/*
 * Builds a multipart POST directly on xUtils, outside PostUtil.send, and reports through the
 * caller's progress callback; also tells whether the phone has a connected network.
 */
package com.welbedex.shinephone.util.internet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.Map;

/**
 * xUtils helpers: multipart file upload with progress, and whether the phone has a network.
 */
public class XUtil {

    public static void UpLoadFile(String url, Map<String, Object> map, Callback.ProgressCallback<String> callback) {
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() instanceof File) {
                params.addBodyParameter(entry.getKey(), (File) entry.getValue());
            } else {
                // Any non-File value goes as text, and String.valueOf turns a null value into
                // "null".
                params.addBodyParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // Nothing here closes a loading dialog or tries a re-login; the callback alone gets
        // progress, the reply and errors.
        x.http().post(params, callback);
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) x.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
