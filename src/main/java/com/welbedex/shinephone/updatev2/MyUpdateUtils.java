/*
 * Compares a remote update description with the installed version code and, when a newer build is
 * offered, shows a custom dialog that starts and tracks the download. update reads the check mode
 * from Cons, picks the big or small release track and passes UpdateAppManager a callback. That
 * callback's parseJson turns either the server JSON or a preset NoticeUpdateBean into an
 * UpdateAppBean. hasNewApp opens showDialog, which keeps the live dialog in the static field so
 * the buttons and download callbacks can cancel it; the field is cleared when the dialog's window
 * detaches.
 */
package com.welbedex.shinephone.updatev2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.bean.NoticeUpdateBean;
import com.welbedex.shinephone.updatev2.service.DownloadService;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.maning.mndialoglibrary.MProgressDialog;

import java.io.File;

public class MyUpdateUtils {
    private static AlertDialog dialog;

    /**
     * Returns 0 when the package lookup fails, so any positive remote version code then counts as
     * newer.
     */
    public static int getVersionCode(Context mContext) {
        int versionCode = 0;
        try {
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static int getLanguage() {
        return MyUtils.getLanguage(ShineApplication.context);
    }

    /**
     * The flag is forwarded as noDialog with no preset bean, so parseJson decodes the response
     * with Gson.
     */
    public static void update(Activity act, boolean isBig) {
        update(act, isBig, null);
    }

    public static void update(final Activity act, final boolean noDialog, NoticeUpdateBean msgBean) {
        String mUpdateUrl = ShineApplication.mUpdateUrl;
        int checkUpdate = Cons.getCheckUpdate();
        // Mode 1 returns before any check. Interactive callers get the no-update toast, and the
        // progress dialog is dismissed.
        if (checkUpdate == 1) {
            if (!noDialog) {
                Mydialog.Dismiss();
                T.toast(R.string.soft_update_no);
            }
            return;
        }
        // Mode 2 forces the small track and mode 3 the big one. Any other mode uses the big track
        // only for silent checks; for example, mode 0 with noDialog true gives bigVersion true,
        // and with noDialog false gives false.
        final boolean bigVersion = checkUpdate != 2 && (checkUpdate == 3 || noDialog);

        UpdateAppManager appManager = new UpdateAppManager.Builder()
                                    .setActivity(act)
                                    .setUpdateUrl(mUpdateUrl)
                                    .handleException(e -> {})
                                    .setHttpManager(new UpdateAppHttpUtil())
                                    .build();

        appManager.checkNewApp(new UpdateCallback() {

            @Override
            protected UpdateAppBean parseJson(String json) {
                UpdateAppBean updateAppBean = new UpdateAppBean();
                try {
                    // A preset bean skips JSON parsing, so the json argument is ignored whenever
                    // msgBean is given.
                    NoticeUpdateBean bean = msgBean == null ? new Gson().fromJson(json, NoticeUpdateBean.class) : msgBean;
                    String update;
                    String newVersion;
                    String fileSize;
                    if (bigVersion) {
                        // A remote code equal to or below the installed one means no update. For
                        // example, installed 120 against remote 125 gives Yes with that track's
                        // name and size, while 120 against 120 gives No with both left empty.
                        update = bean.getVersion_code_big() <= getVersionCode(act) ? "No" : "Yes";
                        newVersion = "No".equals(update) ? "" : bean.getVersion_name_big();
                        fileSize = "No".equals(update) ? "" : bean.getFile_size_big();
                    } else {
                        update = bean.getVersion_code_small() <= getVersionCode(act) ? "No" : "Yes";
                        newVersion = "No".equals(update) ? "" : bean.getVersion_name_small();
                        fileSize = "No".equals(update) ? "" : bean.getFile_size_small();
                    }
                    String defaultLog = bean.getVersion_log().getDefaultX();
                    // When getLanguage returns 0 the zh_CN log is used; every other value falls
                    // back to the default log.
                    String updateLog = getLanguage() == 0 ? bean.getVersion_log().getZh_CN() : defaultLog;
                    updateAppBean
                            //是否更新Yes,No
                            .setUpdate(update)
                            //新版本号
                            .setNewVersion(newVersion)
                            //下载地址
                            .setApkFileUrl(bean.getDownload_url())
                            //更新内容
                            .setUpdateLog(updateLog)
                            //大小
                            .setTargetSize(fileSize);
                } catch (Exception e) {
                    // Any failure, such as a null bean or a missing version_log, leaves the bean
                    // as freshly constructed, because all setters run together after the reads.
                    e.printStackTrace();
                }
                return updateAppBean;
            }

            @Override
            protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                showDialog(act, updateApp,updateAppManager);
            }

            @Override
            public void onBefore() {
                // Progress dialogs and the no-update toast appear only for interactive checks.
                // hasNewApp still opens the update dialog for silent checks.
                if (!noDialog) {
                    Mydialog.Show(act);
                }
            }


            @Override
            public void onAfter() {
                if (!noDialog) {
                    MProgressDialog.dismissProgress();
                    Mydialog.Dismiss();
                }
            }

            @Override
            public void noNewApp(String error) {
                if (!noDialog) {
                    T.make(R.string.soft_update_no, ShineApplication.context);
                }
            }
        });
    }

    /**
     * Builds and shows the update dialog and stores it in the static field. The close icon and the
     * background-update text both just cancel the dialog without touching the download.
     */
    private static void showDialog(final Activity act, final UpdateAppBean updateApp, final UpdateAppManager updateAppManager) {
        final String loding = act.getString(R.string.m下载中);
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_updatev2, null);
        View ivCancle = view.findViewById(R.id.ivCancle);
        ivCancle.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.cancel();
            }
        });
        TextView tvContent = view.findViewById(R.id.tvNewContent);
        //版本号
        String version = act.getString(R.string.update_version) + updateApp.getNewVersion() + "," + act.getString(R.string.update_size)+updateApp.getTargetSize();
        tvContent.setText(version);
        //更新日志
        TextView tvLog = view.findViewById(R.id.tvLogReal);
        tvLog.setText(updateApp.getUpdateLog());
        final ProgressBar pBar = view.findViewById(R.id.progressBar);
        //后台下载
        final TextView tvUpdate = view.findViewById(R.id.tvUpdate);
        tvUpdate.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.cancel();
            }
        });
        //立即升级
        final Button btnUpdate = view.findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(v -> {
            // A tap while DownloadService reports a running download only repeats the downloading
            // toast instead of starting another download.
            if (DownloadService.isRunning) {
                T.make(act.getString(R.string.m下载中), act);
                return;
            }
            updateAppManager.download(new DownloadService.DownloadCallback() {

                @Override
                public void onStart() {
                    tvUpdate.setText(R.string.m后台更新);
                }

                @Override
                public void onProgress(float progress, long total) {
                    // Progress is treated as a fraction. For example, 0.374 rounds to 37, which
                    // fills the bar to 37 and makes the button read the downloading text followed
                    // by 37%.
                    int j = Math.round(progress * 100);
                    pBar.setProgress(j);
                    btnUpdate.setText(loding + j + "%");
                }

                @Override
                public void setMax(long total) {

                }

                // Finishing or failing closes the dialog through the shared field, which is null
                // if the dialog has already detached.
                @Override
                public boolean onFinish(File file) {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    return true;
                }

                @Override
                public void onError(String msg) {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                }

                @Override
                public boolean onInstallAppAndAppOnForeground(File file) {
                    return false;
                }
            });
        });

        dialog = new AlertDialog.Builder(act)
                .setView(view)
                .create();
        Window window = dialog.getWindow();
        // Without a window, the dialog is created but never shown.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        final AlertDialog shown = dialog;
        // The detach listener clears the static field only while it still holds this dialog, so an
        // older dialog closing cannot null out a newer one.
        window.getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (dialog == shown) {
                    dialog = null;
                }
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }
}
