/*
 * Checks with the server for a Wi-Fi datalogger's firmware and fetches the files that are not yet
 * on the phone. Build it with Builder, then call checkNewVersion: it posts the serial number,
 * parses obj into DatalogInfo and resolves up to two files in mFileDir through
 * DatalogUpdataUtils.getFullFwVersion. If every file is already present it stores the
 * DatalogerUpdata right away; otherwise it passes the files still to fetch to hasNewVersion.
 * showDialogFragment reads updata and its download reads updateBean, so it needs that
 * hasNewVersion path to have run first.
 */
package com.welbedex.shinephone.util.datalogupdata;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.bean.DatalogInfo;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Checks the server for a newer firmware of a Wi-Fi datalogger and fetches it while the phone is
 * still online, so it can be sent to the datalogger over its hotspot later
 * (DatalogUpdataUtils.datalogerUpdata: its versions and the files' paths).
 */
public class DatalogUpdataManager {
    /**
     * Holds the activity, URL, serial number, directory and fetcher that the calls below read.
     */
    private final Builder builder;
    /**
     * Set only when some files still need fetching; download() hands it to FileDownLoadManager.
     */
    private DatalogUpDateBean updateBean;
    /**
     * The versions and file paths given to DatalogUpdataUtils once the files are on the phone.
     */
    private DatalogerUpdata updata;

    private DatalogUpdataManager(Builder builder) {
        this.builder = builder;
    }

    public interface ExceptionHandler {
        void onException(Exception e);
    }

    /**
     * Asks the server (updateUrl, the datalogger's serial number) for the datalogger's firmware
     * files; those already fetched count as ready, the others are offered to the callback.
     */
    public void checkNewVersion(DataLogUpdateCallback callback) {
        callback.onBefore();
        PostUtil.post(builder.updateUrl, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("datalogSn", builder.datalogSn);
            }

            @Override
            public void success(String json) {
                // Called before parsing, so onBefore is always paired with onAfter, whatever the
                // outcome.
                callback.onAfter();
                try {
                    JSONObject obj = new JSONObject(json).optJSONObject("obj");
                    DatalogInfo info = obj == null ? null : new Gson().fromJson(obj.toString(), DatalogInfo.class);
                    DatalogInfo.DatalogWifiFile wifiFile = info == null ? null : info.getDatalogWifiFile();
                    // No obj, no Wi-Fi file entry, or an empty version2 all count as nothing to
                    // update.
                    if (wifiFile == null || TextUtils.isEmpty(wifiFile.getVersion2())) {
                        callback.noNewVirsion("");
                        return;
                    }
                    updata = new DatalogerUpdata();
                    updata.setVersion(wifiFile.getVersion());
                    updata.setVersion2(wifiFile.getVersion2());
                    List<DatalogUpDateBean.DownFileBean> toFetch = new ArrayList<>();
                    // Both files are resolved against version2 and mFileDir; a null result means
                    // that file is skipped.
                    DatalogUpDateBean.DownFileBean file1 = DatalogUpdataUtils.getFullFwVersion(wifiFile.getVersion2(), wifiFile.getFile1(), builder.mFileDir);
                    DatalogUpDateBean.DownFileBean file2 = DatalogUpdataUtils.getFullFwVersion(wifiFile.getVersion2(), wifiFile.getFile2(), builder.mFileDir);
                    if (file1 != null) {
                        updata.setFile1Path(file1.getFilePath());
                        // A file already on disk still has its path recorded, but it is not
                        // fetched again.
                        if (!file1.getIsDownloaded()) toFetch.add(file1);
                    }
                    if (file2 != null) {
                        updata.setFile2Path(file2.getFilePath());
                        if (!file2.getIsDownloaded()) toFetch.add(file2);
                    }
                    // Everything is already present, so the update info is stored at once and the
                    // caller sees no new version to download.
                    if (toFetch.isEmpty()) {
                        DatalogUpdataUtils.setDatalogerUpdata(updata);
                        callback.noNewVirsion("");
                        return;
                    }
                    updateBean = new DatalogUpDateBean();
                    updateBean.setUpdate(true);
                    updateBean.setTargetPath(builder.mFileDir);
                    updateBean.setHttpManager(builder.httpManager);
                    updateBean.setDownFileBeans(toFetch);
                    callback.hasNewVersion(updateBean, DatalogUpdataManager.this);
                } catch (Exception e) {
                    // Any parse error goes to the builder's handler and is reported to the caller
                    // as a server error.
                    builder.exceptionHandler.onException(e);
                    callback.onServerError();
                }
            }

            @Override
            public void LoginError(String str) {
                // A failed request ends the progress like success does and then reports a server
                // error.
                callback.onAfter();
                callback.onServerError();
            }
        });
    }

    /**
     * Offers the new firmware (its version) and fetches it when the user agrees.
     */
    public void showDialogFragment() {
        // The activity must be a FragmentActivity, since CircleDialog is shown through its
        // fragment manager.
        FragmentActivity act = (FragmentActivity) builder.activity;
        new CircleDialog.Builder()
                .setTitle(act.getString(R.string.has_new_version))
                .setText(act.getString(R.string.firmware_version) + ": " + updata.getVersion2())
                .setWidth(0.8f)
                .setNegative(act.getString(R.string.all_no), null)
                .setPositive(act.getString(R.string.all_ok), v -> download())
                .show(act.getSupportFragmentManager());
    }

    /**
     * Fetches updateBean's files in list order, starting at index 0, behind a blocking dialog.
     */
    private void download() {
        Mydialog.Show(builder.activity, builder.activity.getString(R.string.downloading_firmware_package));
        new FileDownLoadManager(updateBean, builder.activity).startDownload(new FileDownLoadManager.DownloadCallback() {
            @Override
            public void setMax(long total) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(float progress, int count, int position) {
            }

            @Override
            public void onFinish() {
                Mydialog.Dismiss();
                // The update info is stored only after every file has been fetched, so a failed
                // download leaves nothing for the datalogger update to use.
                DatalogUpdataUtils.setDatalogerUpdata(updata);
                T.make(R.string.download_complete, builder.activity);
            }

            @Override
            public void onError(String msg) {
                Mydialog.Dismiss();
                T.make(R.string.failed_to_download, builder.activity);
            }
        }, 0);
    }

    /**
     * Collects the settings that checkNewVersion and the download read.
     */
    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private boolean post;
        private ExceptionHandler exceptionHandler;
        private DatalogUpDataHttpUtil httpManager;
        private String datalogSn;
        private String mFileDir;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder handleException(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setHttpManager(DatalogUpDataHttpUtil httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setDatalogSn(String datalogSn) {
            this.datalogSn = datalogSn;
            return this;
        }

        public Builder setmFileDir(String mFileDir) {
            this.mFileDir = mFileDir;
            return this;
        }

        public DatalogUpdataManager build() {
            return new DatalogUpdataManager(this);
        }
    }
}
