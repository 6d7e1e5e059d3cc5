/*
 * Runs a device firmware update by one of two routes. In the server route it asks the cloud API
 * for the upgrade files and the upgrade state, asks the server to start the upgrade, and then
 * polls progress every five seconds through a self-rescheduling handler runnable. In the Bluetooth
 * route it downloads the needed files in parallel and splits each into ByteBuffer chunks. It then
 * announces the file type with a 0x18 setting message and sends the chunks one at a time in 0x26
 * frames, moving on with each device reply that parserData decodes. Shared counters link those
 * replies to sendUpGradeData and to progress reporting: the file index, the chunk number, the
 * running chunk total, the error count and the last progress value. findUpgradeFile must fill
 * mVitaDownloadList before downLoadFile runs.
 */
package com.welbedex.power.device.infinity.common.update;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welbedex.common.base.BaseApplication;
import com.welbedex.common.base.BaseObserver;
import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.ble.BleClient;
import com.welbedex.common.modbusbox.DataUtils;
import com.welbedex.common.modbusbox.DatalogResponseBean;
import com.welbedex.common.modbusbox.UpdateDataUtils;
import com.welbedex.common.modbusbox.bean.DatalogAPSetParam;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.common.utils.log.LogUtil;
import com.welbedex.power.bean.DeviceUpgrade;
import com.welbedex.power.bean.UpgradeFileBean;
import com.welbedex.power.bean.UploadInfo;
import com.welbedex.power.utils.DownLoadUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class FirmwareUpdatePresenter extends BasePresenter<IFirmwareUpdateView> {
    /**
     * Created again for each download round with one thread per file. It is shut down once all
     * tasks are queued, and shutdownNow is called on it on any download failure.
     */
    private ExecutorService mFixedThreadPool = null;
    /**
     * Holds one chunk list per file. Type "1" files are inserted at the front and type "3" files
     * are appended, so type 1 chunks go out first. When the list is as long as mVitaDownloadList,
     * every download is done and a later downLoadFile resends instead of downloading again.
     */
    private List<List<ByteBuffer>> mByteBuffersList = new ArrayList<>();
    /**
     * The chunk index within the current file that the next 0x26 frame carries.
     */
    public int mCurrNum = 0;
    /**
     * The count of chunks acknowledged across all files, used as the numerator of Bluetooth
     * progress.
     */
    private int mCurrUpLoadTotalNum = 0;
    /**
     * The total chunk count over all downloaded files, used as the progress denominator.
     */
    private int mByteBuffersTotal = 0;
    /**
     * The index into mByteBuffersList of the file now being sent.
     */
    private int mCurrUpLoadFileIndex = 0;
    /**
     * Counts consecutive server polls that returned progress -1. A real progress value resets it.
     */
    private int mErrorNum = 0;
    /**
     * The last real progress from the server. It starts at -1, so a -1 reply before any progress
     * is counted rather than treated as an end.
     */
    private int mCurrProgress = -1;
    public boolean pStopUpdate = false;
    /**
     * Stays true until the first 0x26 acknowledgement, which rebuilds mCurrUpLoadTotalNum from the
     * file index and chunk number. After that the total only grows by one per acknowledgement. A
     * 0x19 failure sets it back to true.
     */
    public boolean pFirstNum = true;

    public static final byte DATALOG_GETDATA_0X18 = 0x18;
    public static final byte DATALOG_GETDATA_0X19 = 0x19;
    public static final byte DATALOG_GETDATA_0X26 = 0x26;
    public String pNewVersion;
    /**
     * The server items whose version is newer than the device's, set by findUpgradeFile and read
     * by downLoadFile and the download callbacks.
     */
    public List<UpgradeFileBean.DataBean.ItemsBean> mVitaDownloadList;

    public FirmwareUpdatePresenter(Context context, IFirmwareUpdateView view) {
        super(context, view);
        // Sets up the handler that carries the -1 and 1 messages and the progress runnable.
        initHandler(context);
    }

    public String getNewVersion() {
        return pNewVersion;
    }

    /**
     * Turns handler messages into view status: -1 becomes 400 (failed) and 1 becomes 2
     * (upgrading). Background download threads post these messages, so the view is updated on the
     * handler's thread.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                baseView.handleUpdateStatus(400);
                break;
            case 1:
                baseView.handleUpdateStatus(2);
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * 查询升级文件以及升级状态
     */
    public void findUpgradeFile() {
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/upgrade/findUpgradeFile";
        addDisposable(apiServer.findUpgradeFile(url, AppPrefsUtils.getAccountName(), baseView.getSn()), new BaseObserver<String>(baseView, true) {
            @Override
            public void onSuccess(String s) {
                UpgradeFileBean infinityFirmwareBean = new Gson().fromJson(s, UpgradeFileBean.class);
                int code = infinityFirmwareBean.getCode();
                int upgrading = infinityFirmwareBean.getUpgrading();
                // An upgrade already running on the server takes precedence over the item list:
                // the status becomes 2 and the target version is kept for the success message.
                if (upgrading == 1) {
                    baseView.handleUpdateStatus(2);
                    pNewVersion = infinityFirmwareBean.getData().getVersion();
                } else {
                    // 没有升级任务
                    if (code == 0) {
                        // With code 0 and an empty item list, no status is sent to the view at
                        // all.
                        if (infinityFirmwareBean.getData().getItems().size() > 0) {
                            // Keeps only the items newer than the device reports. A non-empty
                            // result gives status 1, and an empty one gives status 0.
                            mVitaDownloadList = checkVitaUpdates(infinityFirmwareBean.getData().getItems());
                            if (mVitaDownloadList.size() > 0) {
                                pNewVersion = infinityFirmwareBean.getData().getVersion();
                                baseView.handleUpdateStatus(1);
                            } else {
                                // VITA设备已经是最新版本
                                baseView.handleUpdateStatus(0);
                            }
                        }
                    } else if (code == 1) {
                        baseView.handleUpdateStatus(0);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.onError(msg);
            }
        });
    }

    /**
     * 用户发起升级请求
     */
    public void requestUpgrade() {
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/upgrade/doUpgrade";
        addDisposable(apiServer.requestUpgrade(url, AppPrefsUtils.getAccountName(), baseView.getSn()), new BaseObserver<String>(baseView, true) {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    // Code 0 means the server accepted the upgrade. The codes 401 and 402 go to
                    // showWarn, and any other code shows the server's msg. A malformed body only
                    // prints the stack trace.
                    if (code == 0) {
                        baseView.handleUpdateStatus(2);
                    } else if (code == 401 || code == 402) {
                        baseView.showWarn(code);
                    } else {
                        String msg = jsonObject.getString("msg");
                        baseView.onError(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                baseView.onError(msg);
            }
        });
    }

    /**
     * 获取升级进度
     */
    public void getUploadProgress() {
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/upgrade/uploadInfo";
        addDisposable(apiServer.getUploadInfo(url, AppPrefsUtils.getAccountName(), baseView.getSn()), new BaseObserver<String>(baseView, false) {
            @Override
            public void onSuccess(String s) {
                UploadInfo uploadInfo = new Gson().fromJson(s, UploadInfo.class);
                int code = uploadInfo.getCode();
                if (code == 0) {
                    int progress = uploadInfo.getProgress();
                    // If real progress was seen before, -1 is below mCurrProgress and polling ends
                    // at once. For example, mCurrProgress 35 followed by -1 calls handleError.
                    // Before any progress, mCurrProgress is -1, the comparison is false, and only
                    // the counter grows.
                    if (progress == -1) {
                        if (progress < mCurrProgress) {
                            // 之前已有进度，此时返回 -1，不走接口了
                            handleError();
                            return;
                        }
                        mErrorNum++;
                    } else {
                        mErrorNum = 0;
                        mCurrProgress = progress;
                        baseView.updateProgress(progress);
                        // A value of 100 removes the pending poll, so the loop stops and the view
                        // gets status 100 plus the new version if one is known.
                        if (progress == 100) {
                            // 发送成功数据 100，不走接口了，结束
                            clearDelayedMessage();
                            baseView.handleUpdateStatus(100);
                            if (!TextUtils.isEmpty(pNewVersion)) {
                                baseView.updateSuccessVersion(pNewVersion);
                            }
                        }
                    }
                    // -1失败状态累计20次，不走接口了
                    if (mErrorNum == 20) {
                        baseView.handleUpdateStatus(400);
                        clearDelayedMessage();
                    }
                } else if (code == 1) {
                    // 不走接口了，结束
                    handleError();
                }
            }

            @Override
            public void onError(String msg) {
                baseView.onError(msg);
            }
        });
    }

    /**
     * Resets the -1 counter, reports 400 and stops the polling loop.
     */
    private void handleError() {
        mErrorNum = 0;
        baseView.handleUpdateStatus(400);
        clearDelayedMessage();
    }

    private void clearDelayedMessage() {
        handler.removeCallbacks(runnableProgress);
        // Passing null also drops any queued -1 or 1 messages as well as delayed runnables.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Starts the polling loop: the runnable runs once straight away on the handler.
     */
    public void postProgress() {
        handler.post(runnableProgress);
    }

    /**
     * Each run issues one asynchronous poll and schedules itself again five seconds later,
     * whatever the reply is. Only clearDelayedMessage breaks the loop.
     */
    public Runnable runnableProgress = () -> {
        getUploadProgress();
        getProgress();
    };

    public void getProgress() {
        handler.postDelayed(runnableProgress, 5000);
    }

    /**
     * 对比已有版本，过滤出可升级的文件
     */
    private List<UpgradeFileBean.DataBean.ItemsBean> checkVitaUpdates(List<UpgradeFileBean.DataBean.ItemsBean> items) {
        // 过滤出需要升级的数据项
        List<UpgradeFileBean.DataBean.ItemsBean> needUpdateItems = new ArrayList<>();
        // An item whose mcu is missing from the device's version map is skipped. An item is kept
        // only if it is strictly newer. For example, a device at mcu 2 version 5 keeps an item for
        // mcu 2 version 6 but drops one at version 5.
        for (int i = 0; i < items.size(); i++) {
            int mcu = items.get(i).getMcu();
            HashMap<Integer, Integer> version = baseView.getVersion();
            if (version.containsKey(mcu)) {
                final int cVersion = version.get(mcu);
                final int pVersion = items.get(i).getVersion();
                if (cVersion < pVersion) {
                    needUpdateItems.add(items.get(i));
                }
            }
        }
        return needUpdateItems;
    }

    /**
     * 下载固件文件
     */
    public void downLoadFile() {
        // When the chunk lists don't yet match the item count, everything is downloaded again.
        // Otherwise the chunks are already in memory and the current chunk is resent from where
        // the transfer stopped.
        pStopUpdate = false;
        if (mByteBuffersList.size() != mVitaDownloadList.size()) {
            // Only the chunk lists and the total are reset here. mCurrUpLoadFileIndex and mCurrNum
            // keep their values.
            mByteBuffersList.clear();
            mByteBuffersTotal = 0;
            String filesDir = BaseApplication.getBaseApplication().getFilesDir().getPath();
            for (UpgradeFileBean.DataBean.ItemsBean item : mVitaDownloadList) {
                // Every file name must resolve inside the app files directory before any download
                // starts. A single name that fails aborts the round with status 400.
                if (!isInFolder(filesDir, item.getFileName())) {
                    handler.sendEmptyMessage(-1);
                    return;
                }
            }
            // Uses one thread per file, so all downloads run at the same time.
            mFixedThreadPool = Executors.newFixedThreadPool(mVitaDownloadList.size());
            LogUtil.d("downLoadFileSize=: " + mVitaDownloadList.size());
            for (int i = 0; i < mVitaDownloadList.size(); i++) {
                int index = i;
                mFixedThreadPool.execute(() -> DownLoadUtils.getInstance().download(mVitaDownloadList.get(index).getFilePath(),
                        BaseApplication.getBaseApplication().getFilesDir().getPath(), mVitaDownloadList.get(index).getFileName(), new DownLoadUtils.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                // Callbacks arrive on different pool threads and all change
                                // mByteBuffersList and mByteBuffersTotal, so the update is done
                                // under the presenter's lock.
                                synchronized (FirmwareUpdatePresenter.this) {
                                    try {
                                        // An item of any file type other than "1" or "3" adds no
                                        // chunk list, so the completion check below never matches
                                        // in that round.
                                        if (mVitaDownloadList.get(index).getFileType().equals("1")) {
                                            List<ByteBuffer> fileByFis = UpdateDataUtils.getFileByFis(BaseApplication.getBaseApplication().getFilesDir().getPath() + "/" + mVitaDownloadList.get(index).getFileName());
                                            mByteBuffersTotal = mByteBuffersTotal + fileByFis.size();
                                            mByteBuffersList.add(0, fileByFis);
                                        } else if (mVitaDownloadList.get(index).getFileType().equals("3")) {
                                            List<ByteBuffer> fileByFis = UpdateDataUtils.getFileByFis(BaseApplication.getBaseApplication().getFilesDir().getPath() + "/" + mVitaDownloadList.get(index).getFileName());
                                            mByteBuffersTotal = mByteBuffersTotal + fileByFis.size();
                                            mByteBuffersList.add(fileByFis);
                                        }
                                        LogUtil.d("downloadFileType=" + mVitaDownloadList.get(index).getFileType());
                                        // The download that finishes last sends the type
                                        // announcement. If any item has type "1", "1" is
                                        // announced, otherwise the first item's type is. For
                                        // example, types [3, 1] give "1" and [3, 3] give "3".
                                        if (mByteBuffersList.size() == mVitaDownloadList.size()) {
                                            LogUtil.d("mByteBuffersTotal: " + mByteBuffersTotal);
                                            LogUtil.d("bin文件全部下载完成=" + mVitaDownloadList.toString());
                                            String firstFileType = mVitaDownloadList.get(0).getFileType();
                                            for (UpgradeFileBean.DataBean.ItemsBean item : mVitaDownloadList) {
                                                if ("1".equals(item.getFileType())) {
                                                    firstFileType = "1";
                                                }
                                            }
                                            sendFileTypeMessage(firstFileType);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        handler.sendEmptyMessage(-1);
                                    }
                                }
                            }

                            @Override
                            public void onDownloadFailed(Exception e) {
                                LogUtil.d("onDownloadFailed");
                                handler.sendEmptyMessage(-1);
                                // shutdownNow interrupts the other downloads, so a single failed
                                // file ends the whole round.
                                mFixedThreadPool.shutdownNow();
                            }
                        })
                );
            }
            // Lets the queued downloads finish while refusing new tasks.
            mFixedThreadPool.shutdown();
        } else {
            try {
                sendUpGradeData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. Requiring the base path plus a separator as
     * a prefix rejects names that leave the directory as well as a name equal to the directory
     * itself. For example, "../x.bin" resolves outside and returns false. A null name or an
     * IOException also returns false.
     */
    private static boolean isInFolder(String dir, String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            File base = new File(dir).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 本地蓝牙升级
     */
    public void parserData(byte funcCode, byte[] array) {
        DatalogResponseBean parseData = UpdateDataUtils.parseData(funcCode, array);
        LogUtil.d("funCode=" + parseData.getFuncode());
        // Byte.parseByte("24") is decimal 24, which equals DATALOG_GETDATA_0X18, so this branch
        // handles the reply to the file-type announcement. Status 0 starts sending chunks, 1 warns
        // with 401, 2 or 3 warns with 402, and any other status is ignored.
        if (parseData.getFuncode() == Byte.parseByte("24")) {
            int statusCode = parseData.getStatusCode();
            LogUtil.d("statusCode=" + parseData.getStatusCode());
            if (statusCode == 0) {
                baseView.handleUpdateStatus(2);
                sendUpGradeData();
            } else if (statusCode == 1) {
                baseView.showWarn(401);
            } else if (statusCode == 2 || statusCode == 3) {
                baseView.showWarn(402);
            }
        } else if (parseData.getFuncode() == DATALOG_GETDATA_0X26) {
            List<DatalogResponseBean.ParamBean> paramBeanList = parseData.getParamBeanList();
            for (int i = 0; i < paramBeanList.size(); i++) {
                int dataNum = paramBeanList.get(i).getDataNum();
                int dataCode = paramBeanList.get(i).getDataCode();
                LogUtil.d("dataNum: " + dataNum);
                LogUtil.d("dataCode: " + dataCode);
                if (dataCode == 0) {
                    // If the acknowledged chunk is not the last one, the next index is dataNum +
                    // 1. In a 10-chunk file, an acknowledgement of 3 sends chunk 4. For any
                    // non-negative dataNum, the incremented value is above 0, so the first
                    // acknowledgement always rebuilds the running total.
                    if (dataNum != mByteBuffersList.get(mCurrUpLoadFileIndex).size() - 1) {
                        dataNum++;
                        mCurrNum = dataNum;
                        if (pFirstNum && dataNum > 0) {
                            mCurrUpLoadTotalNum = getCurrTotalNum(mCurrUpLoadFileIndex, dataNum);
                            pFirstNum = false;
                        } else {
                            mCurrUpLoadTotalNum = mCurrUpLoadTotalNum + 1;
                            LogUtil.d("mCurrTotalNum:" + mCurrUpLoadTotalNum + "  mByteBuffersTotal:" + mByteBuffersTotal);
                            LogUtil.d("当前文件Size:" + mByteBuffersList.get(mCurrUpLoadFileIndex).size() + "  当前输出的是第" + (mCurrUpLoadFileIndex + 1) + "文件");
                        }
                        // Integer percentage: 150 chunks done out of 600 gives 25.
                        int progress = mCurrUpLoadTotalNum * 100 / mByteBuffersTotal;
                        LogUtil.d("progress: " + progress);
                        baseView.updateProgress(progress);
                        sendUpGradeData();
                    } else {
                        // The last chunk of the file was acknowledged. If it is the last file, the
                        // view gets 100 and the method returns without reading the remaining
                        // parameters. Otherwise the next file starts at chunk 0.
                        if (pFirstNum && dataNum > 0) {
                            mCurrUpLoadTotalNum = getCurrTotalNum(mCurrUpLoadFileIndex, dataNum);
                            pFirstNum = false;
                        }
                        LogUtil.d("升级完成");
                        if (mCurrUpLoadFileIndex == mByteBuffersList.size() - 1) {
                            baseView.updateProgress(100);
                            baseView.handleUpdateStatus(100);
                            return;
                        } else {
                            mCurrUpLoadFileIndex++;
                            mCurrNum = 0;
                            sendUpGradeData();
                        }
                    }
                } else if (dataCode == 1) {
                    sendUpGradeData();
                } else {
                    LogUtil.d("整体包错误");
                    handler.sendEmptyMessage(-1);
                }
            }
        } else if (parseData.getFuncode() == DATALOG_GETDATA_0X19) {
            List<DatalogResponseBean.ParamBean> paramBeanList = parseData.getParamBeanList();
            for (int i = 0; i < paramBeanList.size(); i++) {
                int paramNum = paramBeanList.get(i).getNum();
                String value = paramBeanList.get(i).getValue();
                if (!TextUtils.isEmpty(value) && paramNum == 101) {
                    int result = Integer.parseInt(value);
                    if (result == 100) {
                        AppToastUtils.toast("升级成功第" + (mCurrUpLoadFileIndex + 1) + "个文件");
                        mCurrUpLoadFileIndex++;
                        if (mCurrUpLoadFileIndex == mByteBuffersList.size()) {
                            LogUtil.d("升级完成");
                            baseView.updateProgress(100);
                            baseView.handleUpdateStatus(100);
                            return;
                        } else {
                            mCurrNum = 0;
                            sendUpGradeData();
                        }
                    } else if (result > 100) {
                        baseView.handleUpdateStatus(result);
                        AppToastUtils.toast("升级失败" + result);
                        LogUtil.d("升级失败：" + result);
                        mCurrNum = 0;
                        pFirstNum = true;
                    }
                }
            }
        }
    }

    public void sendUpGradeData() {
        LogUtil.d("sendUpGradeData:index=" + mCurrUpLoadFileIndex + " mCurrNum=" + mCurrNum);
        try {
            // The frame carries the last chunk index of the current file (size - 1), the index
            // being sent and that chunk's bytes. An index out of range or a send error reports
            // status 400.
            byte[] allByteDatas = DataUtils.upDataDatalog(DATALOG_GETDATA_0X26, "aaaaaaaaaa", mByteBuffersList.get(mCurrUpLoadFileIndex).size() - 1, mCurrNum,
                    mByteBuffersList.get(mCurrUpLoadFileIndex).get(mCurrNum).array());
            BleClient.getClient().sendBytesMsg("", allByteDatas);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(-1);
        }
    }

    /**
     * Adds the chunk counts of the files before index to currNum. Indexes 0 to 4 are handled, and
     * any higher index returns currNum alone. For example, file sizes 120 and 80 with index 2 and
     * currNum 5 give 205.
     */
    private int getCurrTotalNum(int index, int currNum) {
        int currTotalNum = currNum;
        if (index == 1) {
            currTotalNum = mByteBuffersList.get(0).size() + currNum;
        } else if (index == 2) {
            currTotalNum = mByteBuffersList.get(0).size() + mByteBuffersList.get(1).size() + currNum;
        } else if (index == 3) {
            currTotalNum = mByteBuffersList.get(0).size() + mByteBuffersList.get(1).size() + mByteBuffersList.get(2).size() + currNum;
        } else if (index == 4) {
            currTotalNum = mByteBuffersList.get(0).size() + mByteBuffersList.get(1).size() + mByteBuffersList.get(2).size() + mByteBuffersList.get(3).size() + currNum;
        }
        LogUtil.d("getCurrTotalNum: " + currTotalNum);
        return currTotalNum;
    }

    /**
     * Sends parameter 80 with a type string, with its length taken as the string's byte count. A
     * type other than "1" or "3" sends the parameter without a value. An exception is only
     * printed, so the view gets no status.
     */
    public void sendFileTypeMessage(String fileType) {
        List<DatalogAPSetParam> setParamList = new ArrayList<>();
        DatalogAPSetParam datalogAPSetParam = new DatalogAPSetParam();
        datalogAPSetParam.setParamnum(80);
        if (fileType.equals("1")) {
            datalogAPSetParam.setValue("1#type01");
            datalogAPSetParam.setLength("1#type01".getBytes().length);
        } else if (fileType.equals("3")) {
            datalogAPSetParam.setValue("1#type03");
            datalogAPSetParam.setLength("1#type03".getBytes().length);
        }
        setParamList.add(datalogAPSetParam);
        byte[] msgBytes;
        try {
            msgBytes = DataUtils.sendSettingMsg(DATALOG_GETDATA_0X18, "aaaaaaaaaa", setParamList);
            BleClient.getClient().sendBytesMsg("", msgBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对比已有版本，过滤出可升级的文件
     */
    private List<DeviceUpgrade.FileInfo> checkUpdates(List<DeviceUpgrade.FileInfo> fileInfos) {
        // 过滤出需要升级的数据项
        List<DeviceUpgrade.FileInfo> needUpdateItems = new ArrayList<>();
        // Applies the same strictly-newer rule as checkVitaUpdates, but the file version arrives
        // as a string and is parsed to an int.
        for (int i = 0; i < fileInfos.size(); i++) {
            int mcu = fileInfos.get(i).getMcu();
            final int cVersion = baseView.getVersion().get(mcu);
            final int pVersion = Integer.parseInt(fileInfos.get(i).getVersion());
            if (cVersion < pVersion) {
                needUpdateItems.add(fileInfos.get(i));
            }
        }
        return needUpdateItems;
    }

}
