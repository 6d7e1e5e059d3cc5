/*
 * Fetches a URL synchronously with one shared OkHttpClient and streams the body into dir/fileName,
 * then reports through the listener. Success is reported only once the file is fully written and
 * closed; any exception, including an unsuccessful HTTP status, goes to onDownloadFailed instead.
 */
package com.welbedex.power.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into a folder, on the calling thread.
 */
public class DownLoadUtils {
    private static final DownLoadUtils INSTANCE = new DownLoadUtils();
    private final OkHttpClient client = new OkHttpClient();

    public static DownLoadUtils getInstance() {
        return INSTANCE;
    }

    public void download(String url, String dir, String fileName, OnDownloadListener listener) {
        File file = new File(dir, fileName);
        // Opening the response in try-with-resources frees the connection whether the copy
        // succeeds or throws.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status is turned into an exception, so it reaches onDownloadFailed the
            // same way a network error does.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download failed: " + response.code());
            }
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read stops returning bytes (it returns -1 at end of
                // stream).
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            // Reached only after the inner try has closed the output stream.
            listener.onDownloadSuccess(file);
        } catch (Exception e) {
            listener.onDownloadFailed(e);
        }
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloadFailed(Exception e);
    }
}
