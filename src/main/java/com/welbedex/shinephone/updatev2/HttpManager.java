package com.welbedex.shinephone.updatev2;

import java.io.File;

/**
 * Downloads a file for the update and download helpers; the callback runs on the main thread.
 */
public interface HttpManager {

    void download(String url, String path, String fileName, FileCallback callback);

    interface FileCallback {
        void onBefore();

        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);
    }
}
