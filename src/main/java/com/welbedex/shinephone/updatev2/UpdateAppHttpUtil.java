package com.welbedex.shinephone.updatev2;

import com.welbedex.shinephone.util.datalogupdata.DatalogUpDataHttpUtil;

import java.io.File;

/**
 * HttpManager over the app's OkHttp file download: saves the url as path/fileName and reports on
 * the main thread (before, progress as a fraction, the file or the error).
 */
public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        callback.onBefore();
        new DatalogUpDataHttpUtil().download(url, path, fileName, new DatalogUpDataHttpUtil.FileCallback() {
            @Override
            public void onProgress(float progress, long total) {
                callback.onProgress(progress, total);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onResponse(File file) {
                callback.onResponse(file);
            }
        });
    }
}
