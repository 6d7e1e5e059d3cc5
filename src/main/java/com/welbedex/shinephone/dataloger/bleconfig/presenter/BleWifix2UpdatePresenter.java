/*
 * Checks for and downloads firmware for a datalogger that is being set up over Bluetooth. It reads
 * the serial number, server id and action from the shared config bean, asks the server for the
 * logger's firmware info, and builds the list of full-image and diff files that are not yet on
 * disk. The chosen paths and diff versions are stored through
 * DatalogUpdataUtils.setDatalogerUpdata before any download starts. Each outcome is reported to
 * the view: download start, progress, finish, error, or no new version.
 */
package com.welbedex.shinephone.dataloger.bleconfig.presenter;

import android.app.Activity;
import android.content.Context;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.ble.BleClient2;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.DatalogerInteface;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.bean.DatalogInfo;
import com.welbedex.shinephone.dataloger.bleconfig.view.BleWifix2UpdateView;
import com.welbedex.shinephone.dataloger.config.DatalogerConfigManager;
import com.welbedex.shinephone.dataloger.datalogerType.shinewifix.WifiX;
import com.welbedex.shinephone.util.FileUtils;
import com.welbedex.shinephone.util.datalogupdata.DatalogUpDataHttpUtil;
import com.welbedex.shinephone.util.datalogupdata.DatalogUpDateBean;
import com.welbedex.shinephone.util.datalogupdata.DatalogUpdataUtils;
import com.welbedex.shinephone.util.datalogupdata.DatalogerUpdata;
import com.welbedex.shinephone.util.datalogupdata.FileDownLoadManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class BleWifix2UpdatePresenter extends BasePresenter<BleWifix2UpdateView> {

    private DatalogerInteface dataloger;
    private DatalogerConfigManager configManager;

    public BleWifix2UpdatePresenter(Context context, BleWifix2UpdateView baseView) {
        super(context, baseView);
        // Field initializers run after super(...) returns, so configBean is already set here even
        // though it is declared further down; the manager and dataloger both depend on its type
        // number.
        configManager = new DatalogerConfigManager(context, configBean.getTypeNumber());
        dataloger = configManager.getDataloger();
    }

    /**
     * Holds whatever bean ConfigValues has when the presenter is built; if ConfigValues is later
     * given a different bean, this field keeps the old one.
     */
    public DatalogConfigBean configBean = ConfigValues.getInstance().getConfigBean();

    public String getSn() {
        return configBean.getSerialNumber();
    }

    public boolean isShine4GX2E() {
        return configManager.isShine4GX2E();
    }

    public boolean isGHMXC() {
        return configManager.isGrohmeManagerXC();
    }

    public DatalogConfigBean getConfigBean() {
        return configBean;
    }


    /**
     * Work continues asynchronously. getCheckVersionStart fires at once, and the result arrives
     * through the success or fail callback below.
     */
    public void downloadFirmware() throws Exception {
        getView().getCheckVersionStart();
        String action = configBean.getAction();
        String sn = configBean.getSerialNumber();
        String serverId = configBean.getServerId();
        // The first argument is true only when action is exactly "101"; a null action gives false
        // rather than an exception.
        DatalogUpdataUtils.getDatalogerData("101".equals(action), sn, serverId, new DatalogUpdataUtils.DatalogerDataCallback() {
            @Override
            public void success(DatalogInfo datalogInfo) {
                // A null info ends the flow here, so after getCheckVersionStart the view gets no
                // further callback.
                if (datalogInfo == null) return;
                String fullFwVersionPath = dataloger.saveFullFwVersionPath();
                DatalogerUpdata datalogerUpdata = new DatalogerUpdata();
                DatalogInfo.DatalogWifiFile wifiFile = datalogInfo.getDatalogWifiFile();
                datalogerUpdata.setVersion(wifiFile.getVersion());
                datalogerUpdata.setVersion2(wifiFile.getVersion2());


                List<DatalogUpDateBean.DownFileBean> downFileBeans = new ArrayList<>();

                // The full file path is recorded even when the file is already downloaded, so a
                // cached image is still used. Only files not yet downloaded are queued.
                DatalogUpDateBean.DownFileBean file1Bean = DatalogUpdataUtils.getFullFwVersion(wifiFile.getVersion(), wifiFile.getFile1(), fullFwVersionPath);
                if (file1Bean != null) {
                    if (!file1Bean.getIsDownloaded()) {
                        downFileBeans.add(file1Bean);
                    }
                    datalogerUpdata.setFile1Path(file1Bean.getFilePath());
                }
                // Only WifiX loggers take a second full image; every other type uses file1 alone.
                if (dataloger instanceof WifiX) {
                    DatalogUpDateBean.DownFileBean file2Bean = DatalogUpdataUtils.getFullFwVersion(wifiFile.getVersion(), wifiFile.getFile2(), fullFwVersionPath);
                    if (file2Bean != null) {
                        if (!file2Bean.getIsDownloaded()) {
                            downFileBeans.add(file2Bean);
                        }
                        datalogerUpdata.setFile2Path(file2Bean.getFilePath());
                    }
                }


                try {
                    String saveDiffPath = dataloger.saveDiffFwVersionPath();
                    String canUpdateList = wifiFile.getDiffFiles();
                    // diffFiles must be a JSON object; its keys become the diff version list. Null
                    // or malformed text leaves the diff lists unset, and the full files still
                    // download.
                    JSONObject diffVersionJson = new JSONObject(canUpdateList);
                    // fileList collects every key of diffVersionJson, independent of which diff
                    // files still need downloading, so setDiffVersions receives all offered
                    // versions.
                    List<String> fileList = new ArrayList<>();
                    Iterator<String> iterable = diffVersionJson.keys();
                    while (iterable.hasNext()) {
                        fileList.add(iterable.next());
                    }
                    List<DatalogUpDateBean.DownFileBean> diffDownFileBeans = DatalogUpdataUtils.getDiffFwVersion(diffVersionJson, saveDiffPath);
                    if (diffDownFileBeans != null && !diffDownFileBeans.isEmpty()) {
                        downFileBeans.addAll(diffDownFileBeans);
                    }
                    // These two setters are reached only when parsing and getDiffFwVersion
                    // succeed; otherwise datalogerUpdata keeps no diff path or versions.
                    datalogerUpdata.setDiffPath(saveDiffPath);
                    datalogerUpdata.setDiffVersions(fileList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stored before the download decision, so the update data is available even when
                // every file is already cached.
                DatalogUpdataUtils.setDatalogerUpdata(datalogerUpdata);
                // An empty list means nothing is left to fetch. For example, a non-WifiX logger
                // whose file1 is already downloaded and whose diff JSON has no missing files ends
                // in noNewVersion.
                if (!downFileBeans.isEmpty()) {
                    DatalogUpDateBean bean = new DatalogUpDateBean();
                    bean.setUpdate(true);
                    // The context must be an Activity here, or the cast throws ClassCastException
                    // inside the callback.
                    bean.setTargetPath(FileUtils.getFilePath((Activity) context));
                    DatalogUpDataHttpUtil httpUtil = new DatalogUpDataHttpUtil();
                    bean.setHttpManager(httpUtil);
                    bean.setDownFileBeans(downFileBeans);
                    FileDownLoadManager manager = new FileDownLoadManager(bean, context);
                    // Each callback checks getView() first, so events that arrive after the view
                    // is gone are dropped. setMax ignores the content length.
                    manager.startDownload(new FileDownLoadManager.DownloadCallback() {
                        @Override
                        public void setMax(long contentLength) {
                        }

                        @Override
                        public void onStart() {
                            if (getView() != null) {
                                getView().startDownLoad();
                            }
                        }

                        @Override
                        public void onProgress(float progress, int total, int progressIndex) {
                            if (getView() != null) {
                                getView().downloadProgress(progress, total, progressIndex);
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (getView() != null) {
                                getView().downloadFinish();
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            if (getView() != null) {
                                getView().downloadError();
                            }
                        }
                    }, 0);
                } else {
                    if (getView() != null) {
                        getView().noNewVersion();
                    }
                }
            }

            // A failed server query uses the same downloadError callback as a failed download, and
            // msg is not passed on.
            @Override
            public void fail(String msg) {
                if (getView() != null) {
                    getView().downloadError();
                }
            }
        });
    }


    /**
     * Disconnects the shared BleClient2 instance, which affects any other user of that singleton.
     */
    public void disConnetBle() {
        BleClient2.getInstance().disConnet();
    }

}
