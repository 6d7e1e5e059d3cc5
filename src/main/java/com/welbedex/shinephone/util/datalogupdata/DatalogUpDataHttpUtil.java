/*
 * Downloads one file over HTTP on a new background thread and streams it to dir/fileName in 8 KB
 * chunks. The progress, completion and error callbacks are all posted to the main thread, so
 * callers may touch views from them. Any failure deletes the partly written file before onError
 * runs.
 */
package com.welbedex.shinephone.util.datalogupdata;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches datalogger firmware files; the callback runs on the main thread.
 */
public class DatalogUpDataHttpUtil {
    /**
     * Shared by every instance, so all downloads reuse one connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper; every callback goes through it.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface FileCallback {
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);
    }

    /**
     * Saves url as dir/fileName.
     */
    public void download(String url, String dir, String fileName, FileCallback callback) {
        // execute() blocks until the response arrives, which is why the whole download runs off
        // the main thread.
        new Thread(() -> {
            File file = new File(dir, fileName);
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx status is turned into an exception, so it takes the same path as a
                // network error: delete the file, then onError.
                if (!response.isSuccessful() || response.body() == null) throw new java.io.IOException("HTTP " + response.code());
                // contentLength is -1 when the server sends no length; progress then stays 0 for
                // the whole download.
                long total = response.body().contentLength();
                // Creates the missing directories of dir; without them opening the output stream
                // would fail.
                file.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        // For example, 16384 of 65536 bytes gives 0.25.
                        float progress = total > 0 ? (float) done / total : 0;
                        main.post(() -> callback.onProgress(progress, total));
                    }
                }
                main.post(() -> callback.onResponse(file));
            } catch (Exception e) {
                // Removes any partial file, so a failed download never leaves a truncated firmware
                // file in place.
                file.delete();
                main.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
