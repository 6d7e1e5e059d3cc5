/*
 * Downloads one URL with OkHttp into a "temp-" prefixed file in the destination directory and,
 * once the whole body is written, renames it to the requested name. downloadFile enqueues the
 * request and keeps the Call in a shared field so that cancelDownload can stop it. The
 * asynchronous callback streams the body to disk and posts progress and failures through the
 * main-thread Handler, while success is reported straight from the OkHttp callback thread. A
 * cancelled call reports nothing to the listener.
 */
package com.welbedex.shinephone.server.balcony.upgrade.manager;

import android.os.Handler;
import android.os.Looper;

import com.welbedex.local.LocalManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件的管理类
 */
public class DownloadManager {

    /**
     * Holds only the most recent call; starting a second download replaces it, so cancelDownload
     * then stops just the newer one.
     */
    private Call call;

    // 创建OkHttpClient
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    // 创建主线程Handler
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 下载文件
     */
    public void downloadFile(String destFileDir,  final String downloadFileName, String url, final IDownloadListener listener) {
        LocalManager.log(url);
        // 创建请求
        Request request = new Request.Builder()
                .url(url)
                .build();

        // Writing under a separate name keeps a partial download from ever appearing under the
        // final name, which exists only after the rename below.
        final String tempDownloadFileName = "temp-" + downloadFileName;

        // 执行请求
        call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 删除临时文件
                new File(tempDownloadFileName).delete();
                // Cancellation also arrives here; returning keeps a user-cancelled download from
                // being reported as a failure.
                if (call.isCanceled()) {
                    return;
                }
                // 下载失败
                onDownloadFail(e, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                byte[] buffer = new byte[4096];
                // 将数据写入临时文件
                File file = new File(new File(destFileDir), tempDownloadFileName);
                FileOutputStream fos = null;
                try {
                    // A non-2xx status is reported with its code, e.g. "HTTP 404", and nothing is
                    // written; the finally block still closes the response.
                    if (!response.isSuccessful()) {
                        onDownloadFail(new IOException("HTTP " + response.code()), listener);
                        return;
                    }
                    InputStream is = response.body().byteStream();
                    // OkHttp gives -1 when the server sends no length, so listeners can receive a
                    // total of -1 alongside a growing progress.
                    long total = response.body().contentLength();
                    long progress = 0;

                    fos = new FileOutputStream(file);
                    int len;
                    // Each read returns at most 4096 bytes; a 10000-byte body read in full chunks
                    // reports 4096, 8192 and then 10000, one main-thread post per chunk.
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        progress += len;

                        // 更新进度
                        onDownloadProgress(progress, total, listener);
                    }
                    is.close();
                    fos.flush();
                    fos.close();

                    // 下载成功, 重命名文件
                    File targetFile = new File(new File(destFileDir), downloadFileName);
                    // Success is reported only if the rename works; otherwise the temp file is
                    // removed and a failure is posted.
                    boolean result = file.renameTo(targetFile);
                    if(result) {
                        onDownloadSuccess(targetFile, listener);
                    } else {
                        // 删除临时文件
                        file.delete();
                        onDownloadFail(new Exception("文件重命名失败"), listener);
                    }
                } catch (Exception e) {
                    // 删除临时文件
                    file.delete();
                    // Reading from a cancelled call throws, so a cancel ends here: the temp file
                    // is deleted and the listener stays silent.
                    if (call.isCanceled()) {
                        return;
                    }
                    onDownloadFail(e, listener);
                } finally {
                    // Runs on every path, including the early return for a bad status, so the
                    // response is released each time.
                    response.close();
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        });
    }

    /**
     * 取消下载
     */
    public void cancelDownload() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    /**
     * 下载成功
     */
    private void onDownloadSuccess(File file, final IDownloadListener listener) {
        // 下载完成
        listener.onSuccess(file.getAbsolutePath());
    }

    /**
     * Posted so listener code can touch views; Handler posts run in order, so progress updates
     * arrive before a failure posted later.
     */
    private void onDownloadProgress(final long sum, final long total, final IDownloadListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(sum, total);
            }
        });
    }

    private void onDownloadFail(final Exception e, final IDownloadListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(e);
            }
        });
    }

    public interface IDownloadListener {

        /**
         * 下载成功
         */
        void onSuccess(String filePath);

        /**
         * 下载进度
         *
         * @param progress
         */
        void onProgress(long progress, long total);

        /**
         * 下载失败
         */
        void onFailure(Exception e);
    }

}
