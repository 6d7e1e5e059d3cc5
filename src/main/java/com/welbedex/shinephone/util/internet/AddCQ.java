package com.welbedex.shinephone.util.internet;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import java.io.File;
import java.util.Map;

/**
 * Multipart upload of a form with pictures (head portrait, plant photos, room and icon images): a
 * value that is a file, or the path of an existing file, goes as a file part, the rest as text.
 */
public class AddCQ {

    public static void postUp(String url, Map<String, Object> map, GetUtil.GetListener listener) {
        PostUtil.send(HttpMethod.POST, () -> {
            RequestParams params = new RequestParams(url);
            params.setMultipart(true);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof String && !((String) value).isEmpty() && new File((String) value).isFile()) {
                    value = new File((String) value);
                }
                if (value instanceof File) {
                    params.addBodyParameter(entry.getKey(), (File) value);
                } else {
                    params.addBodyParameter(entry.getKey(), String.valueOf(value));
                }
            }
            return params;
        }, true, false, listener::success, listener::error);
    }
}
