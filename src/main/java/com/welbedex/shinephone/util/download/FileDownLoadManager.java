/*
 * Downloads the files listed in a FileDownBean one at a time, in list order. startDownload picks
 * the entry at the given index, makes sure its save directory exists and hands URL, directory and
 * file name to the bean's HttpManager with a FileDownloadCallBack bound to that index. When a file
 * completes, the callback starts the next index through startDownload again, and only the last
 * file's completion reaches DownloadCallback.onFinish, with that file's absolute path. Progress is
 * passed on only when the rounded percentage changes, and an error is passed on without starting
 * the next file.
 */
package com.welbedex.shinephone.util.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.welbedex.shinephone.updatev2.HttpManager;

import java.io.File;
import java.util.List;

/**
 * 文件下载管理类
 */
public class FileDownLoadManager {

    private FileDownBean updateApp;
    private Context context;

    public FileDownLoadManager(FileDownBean updateApp, Context context) {

        this.updateApp = updateApp;
        this.context = context;
    }

    /**
     * 开始下载
     */
    public void startDownload(final DownloadCallback mCallBack, int current) {
        // Throws IndexOutOfBoundsException if current is outside the list, so callers start at 0
        // and the chain only ever moves forward by one.
        FileDownBean.DownFileBean downFile = updateApp.getDownFileBeans().get(current);

        String downUrl = downFile.getDownUrl();
        String fileName = downFile.getFileName();
        String savePath = downFile.getSavePath();

        // An empty URL returns before any callback is created, so no onStart, onError or onFinish
        // follows for this entry or any later one.
        if (TextUtils.isEmpty(downUrl))
            return;

        // savePath is a directory; the file name is joined to it separately by the HttpManager
        // call, and the mkdirs result is not checked.
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        Log.d("DownLoad", "开始下载第：" + current + "个," + "路径：" + downUrl+"\n保存路径:"+savePath+fileName);
        // Each file gets its own callback carrying its index, so progress throttling starts fresh
        // for every file.
        updateApp.getHttpManager().download(downUrl, savePath, fileName, new FileDownLoadManager.FileDownloadCallBack(mCallBack, updateApp, current));
    }

    /**
     * Non-static inner class so that onResponse can call the outer startDownload to continue the
     * chain.
     */
    class FileDownloadCallBack implements HttpManager.FileCallback {

        private final DownloadCallback mCallBack;
        private FileDownBean updateApp;
        private List<FileDownBean.DownFileBean> downFileBeans;
        private int current;
        /**
         * Last whole percentage reported; progress 0.451 and 0.454 both round to 45, so only the
         * first of them reaches the listener.
         */
        float oldRate = 0;

        public FileDownloadCallBack(DownloadCallback callback, FileDownBean updateApp,int current) {
            mCallBack = callback;
            this.updateApp =updateApp;
            this.downFileBeans=updateApp.getDownFileBeans();
            this.current=current;
        }

        @Override
        public void onBefore() {
            Log.d("DownLoad", "开始下载第：" + current + "个");
            if (mCallBack != null) {
                mCallBack.onStart();
            }
        }

        @Override
        public void onProgress(final float progress, final long total) {
            int newRate = Math.round(progress * 100);

            if (oldRate != newRate) {
                if (mCallBack != null) {
                    // The total is set again before every forwarded progress update, together with
                    // the file count and the current index.
                    mCallBack.setMax(total);
                    mCallBack.onProgress(progress,downFileBeans.size(),current);
                }
                oldRate = newRate;
            }
            Log.d("DownLoad", "下载进度：" + progress+"/"+ total);
        }

        @Override
        public void onError(final String errorMsg) {
            Log.d("DownLoad", "开始下载出错");
            if (mCallBack != null) {
                mCallBack.onError(errorMsg);
            }
        }

        @Override
        public void onResponse(final File response) {
            Log.d("DownLoad", "下载完成回调");
            try {
                // With three entries only index 2 reports onFinish; indexes 0 and 1 move on to the
                // next file instead.
                if(current==downFileBeans.size()-1){
                    Log.d("DownLoad", "最后一个");
                    if (mCallBack != null) {
                        Log.d("DownLoad", "下载完成回调1");
                        String path = response.getAbsolutePath();
                        mCallBack.onFinish(path);
                    }
                }else{
                    current = current +1;
                    startDownload(mCallBack,current);
                }

            } catch (Exception e) {
                // Exceptions from onFinish or from starting the next download are printed and
                // dropped, so they never reach the HttpManager that invoked this callback.
                e.printStackTrace();
            } finally {
                Log.d("DownLoad", "关闭下载");
            }
        }
    }


    /**
     * Listener for the whole batch; onProgress reports per-file progress together with the list
     * size and the index being downloaded.
     */
    public interface DownloadCallback {

        /**
         * 开始下载
         */
        void onStart();

        /**
         * 下载进度
         *
         * @param progress 下载进度
         * @param count    文件总数
         * @param position 当前下载序号
         */
        void onProgress(float progress,int count,int position);

        /**
         * Receives the total given to onProgress for the current file, called just before each
         * forwarded progress update.
         */
        void setMax(long total);

        /**
         * 下载完成
         *
         * @param path 文件路径
         */
        void onFinish(String path);

        /**
         * 下载异常
         *
         * @param msg 异常信息
         */
        void onError(String msg);


    }


}
