/*
 * Fetches the files of a DatalogUpDateBean one after another through its DatalogUpDataHttpUtil.
 * startDownload fetches the file at index current; when it is saved it marks it downloaded and
 * calls itself with the next index, until the last file ends in onFinish. An error stops the
 * chain, so the later files are not fetched.
 */
package com.welbedex.shinephone.util.datalogupdata;

import android.content.Context;

import java.io.File;
import java.util.List;

/**
 * Fetches the files of a datalogger update one after the other.
 */
public class FileDownLoadManager {
    private final DatalogUpDateBean bean;

    /**
     * The context is not kept.
     */
    public FileDownLoadManager(DatalogUpDateBean bean, Context context) {
        this.bean = bean;
    }

    public interface DownloadCallback {
        void setMax(long total);

        void onStart();

        /**
         * @param progress of the file (0..1), count the number of files, position the file's index
         */
        void onProgress(float progress, int count, int position);

        void onFinish();

        void onError(String msg);
    }

    public void startDownload(DownloadCallback callback, int current) {
        List<DatalogUpDateBean.DownFileBean> files = bean.getDownFileBeans();
        // current must be a valid index, and the list must not be empty.
        DatalogUpDateBean.DownFileBean file = files.get(current);
        // onStart runs once per chain, before the first file only.
        if (current == 0) callback.onStart();
        bean.getHttpManager().download(file.getDownUrl(), file.getSavePath(), file.getFileName(), new DatalogUpDataHttpUtil.FileCallback() {
            @Override
            public void onProgress(float progress, long total) {
                // total is the current file's size, so the maximum changes from file to file.
                callback.setMax(total);
                callback.onProgress(progress, files.size(), current);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onResponse(File saved) {
                // Lets a later check skip this file.
                file.setIsDownloaded(true);
                // Example with 2 files: index 0 starts index 1, and index 1 calls onFinish.
                if (current == files.size() - 1) {
                    callback.onFinish();
                } else {
                    startDownload(callback, current + 1);
                }
            }
        });
    }
}
