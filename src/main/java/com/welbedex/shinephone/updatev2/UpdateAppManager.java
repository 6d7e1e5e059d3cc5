/*
 * Runs an app update in two steps. checkNewApp fetches the update address with GetUtil, lets the
 * callback parse the reply and keeps the parsed version when it reports an update. download then
 * needs that kept version and binds DownloadService, whose binder downloads the APK through the
 * HTTP helper. The Builder fills the final fields once; the version offered is the only state that
 * changes.
 */
package com.welbedex.shinephone.updatev2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.welbedex.shinephone.updatev2.service.DownloadService;
import com.welbedex.shinephone.util.internet.GetUtil;

/**
 * Holds the update of the app (the activity, the update address, the HTTP helper and the version
 * offered) and downloads its APK through DownloadService.
 */
public class UpdateAppManager {
    private final Activity activity;
    private final String updateUrl;
    private final HttpManager httpManager;
    private final ExceptionHandler exceptionHandler;
    /**
     * Set by checkNewApp when an update is found, or by setUpdateApp. download reads it only when
     * the service connects, so a change made in between affects a pending download.
     */
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        updateUrl = builder.updateUrl;
        httpManager = builder.httpManager;
        exceptionHandler = builder.exceptionHandler;
    }

    public void setUpdateApp(UpdateAppBean updateApp) {
        this.updateApp = updateApp;
    }

    /**
     * Fetches the update file at the update address: the callback turns it into the version offered
     * and hears whether it is newer (hasNewApp, the version then kept for download) or not.
     */
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        GetUtil.get(updateUrl, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                // onAfter runs before parsing, so it ends the request phase whether or not the
                // reply parses.
                callback.onAfter();
                try {
                    UpdateAppBean bean = callback.parseJson(json);
                    // A null bean, or one whose flag isn't "Yes", counts as no update and leaves
                    // the kept version unchanged.
                    if (bean != null && bean.isUpdate()) {
                        setUpdateApp(bean);
                        callback.hasNewApp(bean, UpdateAppManager.this);
                    } else {
                        callback.noNewApp("no new app");
                    }
                } catch (Exception e) {
                    // Both parse errors and exceptions thrown by hasNewApp land here. They go to
                    // the optional handler and then end the check as noNewApp with the exception
                    // message, which can be null.
                    if (exceptionHandler != null) exceptionHandler.onException(e);
                    callback.noNewApp(e.getMessage());
                }
            }

            @Override
            public void error(String msg) {
                callback.onAfter();
                callback.noNewApp(msg);
            }
        });
    }

    /**
     * Binds DownloadService and starts the download of the APK; the callback follows it.
     */
    public void download(final DownloadService.DownloadCallback callback) {
        // Fails early when no version is kept or its APK address is null or empty, before any
        // binding.
        if (updateApp == null || TextUtils.isEmpty(updateApp.getApkFileUrl())) {
            callback.onError("no apk");
            return;
        }
        // Binds with the application context, so the binding is not tied to the activity.
        Context context = activity.getApplicationContext();
        context.bindService(new Intent(context, DownloadService.class), new ServiceConnection() {
            // Each connection starts the download with the version kept at that moment.
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ((DownloadService.DownloadBinder) service).start(updateApp, httpManager, callback);
            }

            // Empty, so a lost connection is not reported to the callback.
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public interface ExceptionHandler {
        void onException(Exception e);
    }

    /**
     * build checks nothing: download dereferences the activity without a check, so a missing
     * activity fails only when download runs.
     */
    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private HttpManager httpManager;
        private ExceptionHandler exceptionHandler;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
