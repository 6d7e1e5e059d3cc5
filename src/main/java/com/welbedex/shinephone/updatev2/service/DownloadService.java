package com.welbedex.shinephone.updatev2.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.welbedex.shinephone.updatev2.HttpManager;
import com.welbedex.shinephone.updatev2.UpdateAppBean;

import java.io.File;

/**
 * Downloads the APK of an app update (one at a time) into the app's cache and, when the caller
 * lets it, opens the system installer on it through the app's file provider.
 */
public class DownloadService extends Service {
    public static boolean isRunning = false;

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    public class DownloadBinder extends Binder {
        public void start(UpdateAppBean updateApp, HttpManager httpManager, DownloadCallback callback) {
            String url = updateApp.getApkFileUrl();
            isRunning = true;
            callback.onStart();
            httpManager.download(url, getCacheDir().getPath(), url.substring(url.lastIndexOf('/') + 1), new HttpManager.FileCallback() {
                private boolean maxSet;

                @Override
                public void onBefore() {
                }

                @Override
                public void onProgress(float progress, long total) {
                    if (!maxSet) {
                        maxSet = true;
                        callback.setMax(total);
                    }
                    callback.onProgress(progress, total);
                }

                @Override
                public void onError(String error) {
                    isRunning = false;
                    callback.onError(error);
                    stopSelf();
                }

                @Override
                public void onResponse(File file) {
                    isRunning = false;
                    if (callback.onFinish(file) && !callback.onInstallAppAndAppOnForeground(file)) {
                        install(file);
                    }
                    stopSelf();
                }
            });
        }
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Follows one download: start, progress (a fraction of the total), the total size, the
     * downloaded file (true lets the service install it unless the app installs it itself) or
     * the error.
     */
    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        boolean onFinish(File file);

        void onError(String msg);

        boolean onInstallAppAndAppOnForeground(File file);
    }
}
