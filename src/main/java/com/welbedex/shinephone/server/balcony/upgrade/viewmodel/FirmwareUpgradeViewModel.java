/*
 * Runs a firmware upgrade over a BLE client in two phases and reports it to the UI through one
 * LiveData. In the first phase, each prepared file is sent as an attribute frame (packageIndex -1)
 * followed by its data packages. The response listener advances fileIndex and packageIndex and
 * calls upgrade() again, so each send follows the previous acknowledgement. After the last package
 * of the last file is accepted, the flow moves to stage 2 and polls the device's progress every
 * five seconds until it reports 100 or an error. The listener, the public methods and the polling
 * runnable all share fileIndex, packageIndex, sendByteLength, upgradeStage and errorCount.
 */
package com.welbedex.shinephone.server.balcony.upgrade.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.local.ErrorCode;
import com.welbedex.local.LocalManager;
import com.welbedex.local.ResponseListener;
import com.welbedex.local.ble.BleClient;
import com.welbedex.local.protocol.version6.Protocol0X17;
import com.welbedex.local.protocol.version6.Protocol0X19;
import com.welbedex.local.protocol.version7.Protocol0X27;
import com.welbedex.local.util.ByteUtils;
import com.welbedex.shinephone.server.balcony.upgrade.bean.LocalUpgradeInfo;
import com.welbedex.shinephone.server.balcony.upgrade.bean.SendPackageBean;

import java.util.List;

public class FirmwareUpgradeViewModel extends ViewModel {

    /**
     * Send ids tag each request so the single response listener can route replies: file transfer,
     * error-code read, periodic progress poll, and the progress read done on page entry.
     */
    public static final String SEND_ID_UPGRADE = "send_id_upgrade";
    public static final String SEND_ID_UPGRADE_ERROR_CODE = "send_id_upgrade_error_code";
    public static final String SEND_ID_QUERY_PROGRESS = "send_id_query_progress";
    public static final String SEND_ID_INITIAL_PROGRESS = "send_id_initial_progress";

    /**
     * A null value means a plain refresh. A non-null value means a failure, either an empty string
     * or an error-code text read from the device.
     */
    private final MutableLiveData<String> refreshUiLiveData = new MutableLiveData<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Polling step posted by checkUpgradeProgress. Its reply arrives as SEND_ID_QUERY_PROGRESS,
     * and handleProgressResponse posts it again, forming a 5-second loop.
     */
    private final Runnable checkUpgradeProcessRunnable = new Runnable() {
        @Override
        public void run() {
            if (LocalManager.getClient() != null) {
                localClient.sendBytesMsg(SEND_ID_QUERY_PROGRESS, Protocol0X19.newInstance(101).getBytes());
            }
        }
    };
    /**
     * Counts consecutive failures and is reset to 0 on each success; increaseErrorCode decides
     * when the count becomes an error for the UI.
     */
    private int errorCount;

    private int fileIndex = 0;
    /**
     * -1 means the next frame for fileIndex is its attribute frame rather than a data package, so
     * each file starts with its attributes.
     */
    private int packageIndex = -1;
    /**
     * Bytes acknowledged so far across all files; together with totalByteLength it gives the 0–40
     * transfer share of progress.
     */
    private int sendByteLength;
    private int totalByteLength;
    private int progress;
    private List<SendPackageBean> sendPackageBeans;
    private boolean isEncrypt;
    private final BleClient localClient;
    private final ResponseListener responseListener;
    /**
     * 1=固件文件下发
     * 2=主机升级固件
     * 3=升级完成
     */
    private int upgradeStage = 0;

    public FirmwareUpgradeViewModel() {
        localClient = (BleClient) LocalManager.getClient();
        responseListener = new ResponseListener() {
            @Override
            public void onSuccess(String sendId, byte[] bytes) {
                if (SEND_ID_UPGRADE.equals(sendId)) {
                    // The reply acknowledges the attribute frame. On success, moving from -1 to 0
                    // makes upgrade() send the first data package of the same file.
                    if (packageIndex == -1) {
                        // 文件信息下发情况
                        boolean isAttributeSuccess = Protocol0X27.isSetFileAttributeSuccess(bytes, isEncrypt);
                        if (isAttributeSuccess) {
                            packageIndex++;
                            upgrade();
                            errorCount = 0;
                            notifyRefreshUi(null);
                        } else {
                            LocalManager.log("文件块属性下发失败，fileIndex=" + fileIndex);
                            String errorMsg = null;
                            // The attribute frame is resent up to the error limit; after that, no
                            // further frame is sent and the UI gets an empty error string.
                            boolean isNeedNotifyError = increaseErrorCode();
                            if (isNeedNotifyError) {
                                errorMsg = "";
                            } else {
                                upgrade();
                            }
                            notifyRefreshUi(errorMsg);
                        }
                        return;
                    }
                    // A null parse result is neither success nor failure, so the reply is ignored
                    // and nothing is resent.
                    Protocol0X27.FilePackageResponse filePackageResponse = Protocol0X27.isSendFilePackageSuccess(bytes, isEncrypt);
                    if (filePackageResponse != null) {
                        LocalManager.log("下发文件块的响应=" + filePackageResponse.toString());
                        if (filePackageResponse.isSendSuccess()) {
                            // 下发某个文件的某个数据包成功
                            byte[][] packages = sendPackageBeans.get(fileIndex).getPackages();
                            // Only acknowledged packages are counted, so progress reflects bytes
                            // the device accepted.
                            sendByteLength += packages[packageIndex].length;
                            if (packageIndex == packages.length - 1) {
                                // 本文件最后的一个包，需要切换到下一个文件
                                if (fileIndex == sendPackageBeans.size() - 1) {
                                    // 最后一个文件的最后一个包，升级流程进入下一阶段
                                    progress = 40;
                                    // Transfer is finished. Progress is pinned at 40 and polling
                                    // takes over, and stage 2 also stops notifyRefreshUi from
                                    // recomputing progress.
                                    checkUpgradeProgress();
                                } else {
                                    // 切换到下一个文件，先下发文件属性
                                    packageIndex = -1;
                                    // Stage 1 only marks that the transfer has moved past file 0;
                                    // notifyRefreshUi still treats it like stage 0.
                                    if (fileIndex == 0) {
                                        upgradeStage = 1;
                                    }
                                    fileIndex++;
                                    upgrade();
                                }
                            } else {
                                // 下发包索引+1
                                packageIndex++;
                                upgrade();
                            }
                            errorCount = 0;
                            notifyRefreshUi(null);
                        } else {
                            String errorMsg = null;
                            // Status 1 carries the device's own resume point. sendByteLength is
                            // rebuilt as the full length of earlier files plus the packages before
                            // packageIndex. For example, file 0 is 1000 bytes, file 1 uses
                            // 200-byte packages, and the device asks for file 1 package 3, giving
                            // 1000 + 3·200 = 1600.
                            if (filePackageResponse.getStatusCode() == 1) {
                                packageIndex = filePackageResponse.getPackageIndex();
                                fileIndex = filePackageResponse.getFileIndex();
                                sendByteLength = 0;
                                for (int y = 0; y <= fileIndex; y++) {
                                    SendPackageBean sendPackageBean = sendPackageBeans.get(y);
                                    if (y == fileIndex) {
                                        byte[][] packages = sendPackageBean.getPackages();
                                        for (int x = 0; x < packageIndex; x++) {
                                            sendByteLength += packages[x].length;
                                        }
                                    } else {
                                        sendByteLength += sendPackageBean.getFileLength();
                                    }
                                }
                            } else {
                                // Any other failure status restarts the whole transfer from file
                                // 0's attribute frame and resets the stage to 0.
                                resetIndex();
                            }
                            // The resend happens before the error count is checked, so it is
                            // issued even on the call that reports the error to the UI.
                            upgrade();
                            boolean isNeedNotifyError = increaseErrorCode();
                            if (isNeedNotifyError) {
                                errorMsg = "";
                            }
                            notifyRefreshUi(errorMsg);
                        }
                        return;
                    }
                } else if (SEND_ID_UPGRADE_ERROR_CODE.equals(sendId)) {
                    // Error-code reply: exactly one register value becomes its string form, and
                    // anything else becomes an empty error.
                    List<byte[]> list = Protocol0X17.getValues(bytes);
                    if (list.size() == 1) {
                        refreshUiLiveData.setValue(ByteUtils.bytesToString(list.get(0)));
                    } else {
                        refreshUiLiveData.setValue("");
                    }
                    return;
                } else if (SEND_ID_INITIAL_PROGRESS.equals(sendId)) {
                    handleProgressResponse(bytes, true);
                    return;
                } else if (SEND_ID_QUERY_PROGRESS.equals(sendId)) {
                    handleProgressResponse(bytes, false);
                    return;
                }
            }

            @Override
            public void onSuccessForUpgrade(String sendId, int fileIndex, int packageIndex) {
                if (SEND_ID_UPGRADE.equals(sendId)) {
                    sendByteLength += sendPackageBeans.get(fileIndex).getPackages()[packageIndex].length;
                    FirmwareUpgradeViewModel.this.packageIndex++;
                    upgrade();
                    errorCount = 0;
                    notifyRefreshUi(null);
                }
            }

            @Override
            public void onFail(ErrorCode errorCode, String sendId) {
                // If the error-code read fails, the UI still gets an empty error string so it can
                // show a failure.
                if (SEND_ID_UPGRADE_ERROR_CODE.equals(sendId)) {
                    refreshUiLiveData.setValue("");
                } else if (errorCode != ErrorCode.CLOSED) {
                    if (SEND_ID_UPGRADE.equals(sendId)) {
                        boolean ifNeedNotifyError = increaseErrorCode();
                        if (ifNeedNotifyError) {
                            notifyRefreshUi("");
                        } else {
                            upgrade();
                        }
                    } else if (SEND_ID_QUERY_PROGRESS.equals(sendId)) {
                        boolean ifNeedNotifyError = increaseErrorCode();
                        if (ifNeedNotifyError) {
                            notifyUpgradeFail();
                        } else {
                            checkUpgradeProgress();
                        }
                    }
                }
            }
        };
        localClient.addResponseListener(responseListener);
    }

    public LiveData<String> getRefreshUiLiveData() {
        return refreshUiLiveData;
    }

    public int getProgress() {
        return progress;
    }

    public int getUpgradeStage() {
        return upgradeStage;
    }

    /**
     * Restores state from a known device status. For 40–99 the device is already flashing, so no
     * packages are built and only progress is shown. For 1–39 or 100, packages are built and the
     * indexes are put on the last package, so sendByteLength equals totalByteLength; stage becomes
     * 3 for 100 and 2 otherwise. Status 0 or other values leave stage 0 with packages ready for
     * upgrade(). Exceptions are only logged.
     */
    public void init(LocalUpgradeInfo localUpgradeInfo, int status) {
        try {
            // status 在 40 到 99 之间时已进入主机升级阶段，无需执行分包操作
            if (status >= 40 && status < 100) {
                upgradeStage = 2;
                progress = status;
                notifyRefreshUi(null);
                return;
            }
            sendPackageBeans = SendPackageBean.packageFiles(localUpgradeInfo);
            isEncrypt = localUpgradeInfo.isEncrypt();
            for (SendPackageBean sendPackageBean : sendPackageBeans) {
                totalByteLength += sendPackageBean.getFileLength();
            }
            if (status > 0 && status <= 100) {
                upgradeStage = status == 100 ? 3 : 2;
                progress = status;
                sendByteLength = totalByteLength;
                fileIndex = sendPackageBeans.size() - 1;
                packageIndex = sendPackageBeans.get(fileIndex).getPackages().length - 1;
                notifyRefreshUi(null);
            }
        } catch (Exception e) {
            LocalManager.log("分包报错" + e.getMessage());
        }
    }

    public void resetIndex() {
        fileIndex = 0;
        packageIndex = -1;
        upgradeStage = 0;
        sendByteLength = 0;
    }

    /**
     * Progress is only recomputed before stage 2, with integer division. For example, 500 of 2000
     * bytes gives 500·40/2000 = 10. The argument is passed through as the error value, and null
     * means no error.
     */
    public void notifyRefreshUi(String errorCode) {
        if (upgradeStage < 2) {
            //刷新进度
            progress = sendByteLength * 40 / totalByteLength;
        }
        refreshUiLiveData.setValue(errorCode);
    }

    /**
     * Sends the single next frame chosen by upgradeStage, fileIndex and packageIndex. Stage 3
     * sends nothing and stage 2 reschedules polling instead of transferring.
     */
    public void upgrade() {
        if (upgradeStage == 3) {
            // 升级完成不需要再下发任何东西
            return;
        }
        if (upgradeStage == 2) {
            checkUpgradeProgress();
            return;
        }
        SendPackageBean sendPackageBean = sendPackageBeans.get(fileIndex);
        byte[] sendBytes;
        boolean isNeedResponse = true;
        if (packageIndex == -1) {
            // 文件信息下发情况
            Protocol0X27.FileAttribute fileAttribute = Protocol0X27.FileAttribute.newInstance(sendPackageBean.getUpgradeFileTpe(),
                    fileIndex, sendPackageBean.getFileLength(), sendPackageBean.getCrc32());
            sendBytes = Protocol0X27.newInstance(fileAttribute, isEncrypt).getBytes();
            LocalManager.log("下发文件属性fileIndex=" + fileIndex);
            LocalManager.log("下发文件属性sendBytes=" + ByteUtils.bytesToHexString(sendBytes));
        } else {
            byte[][] packages = sendPackageBeans.get(fileIndex).getPackages();
            // An index past the file's last package sends nothing.
            if (packageIndex >= packages.length) {
                return;
            }
            byte[] data = packages[packageIndex];
            Protocol0X27.FilePackage filePackage = Protocol0X27.FilePackage.newInstance(sendPackageBean.getUpgradeFileTpe(),
                    fileIndex, packageIndex, data, packageIndex == packages.length - 1);
            sendBytes = Protocol0X27.newInstance(filePackage, isEncrypt).getBytes();
            // 每下发完400个包或者下发最后一个包 需要响应
            isNeedResponse = (packageIndex + 1) % 400 == 0 || packageIndex == packages.length - 1;
            LocalManager.log("下发文件块fileIndex=" + fileIndex + ",packageIndex=" + packageIndex + ",是否需要响应=" + isNeedResponse);
        }
        localClient.sendByteForUpgrade(isEncrypt, SEND_ID_UPGRADE, sendBytes, fileIndex, packageIndex, isNeedResponse, null);
    }

    /**
     * Every caller enters the polling phase through here. The first query goes out only after 5000
     * ms.
     */
    public void checkUpgradeProgress() {
        upgradeStage = 2;
        mainHandler.postDelayed(checkUpgradeProcessRunnable, 5000);
    }

    /**
     * Reads progress once when the page opens. The reply is handled with isCheckFromPageEnter set,
     * which can start the file transfer.
     */
    public void checkInitialProgress() {
        errorCount = 0;
        if (LocalManager.getClient() != null) {
            localClient.sendBytesMsg(SEND_ID_INITIAL_PROGRESS, Protocol0X19.newInstance(101).getBytes());
        }
    }

    /**
     * Maps the device's progress value onto the flow. 100 means done (stage 3). Above 100, the
     * text itself is treated as an error. From 40 to 99, the device is flashing and polling
     * continues. Below 40, the page-entry read starts the transfer, while a poll keeps polling.
     */
    private void handleProgressResponse(byte[] bytes, boolean isCheckFromPageEnter) {
        try {
            String progressStr = Protocol0X19.readOneParamText(bytes);
            int progress = Integer.parseInt(progressStr);
            if (progress == 100) {
                // 升级完成
                errorCount = 0;
                upgradeStage = 3;
                this.progress = progress;
                notifyRefreshUi(null);
            } else if (progress > 100) {
                // The raw progress text is posted directly as the error value, so no error-code
                // read is made.
                notifyUpgradeFail(progressStr);
            } else if (progress >= 40) {
                // 已完成文件下发，处于主机升级阶段，继续查询进度
                errorCount = 0;
                upgradeStage = 2;
                this.progress = progress;
                notifyRefreshUi(null);
                checkUpgradeProgress();
            } else {
                if (isCheckFromPageEnter) {
                    // 第一次进入界面没有升级中则发起固件下发
                    errorCount = 0;
                    upgrade();
                } else {
                    // 进度低于40%，也继续查询进度
                    errorCount = 0;
                    this.progress = progress;
                    notifyRefreshUi(null);
                    checkUpgradeProgress();
                }
            }
        } catch (Exception e) {
            // An unparsable reply is retried through the same kind of query until the error limit,
            // then an error-code read is triggered.
            boolean ifNeedNotifyError = increaseErrorCode();
            if (ifNeedNotifyError) {
                notifyUpgradeFail();
            } else {
                if (isCheckFromPageEnter) {
                    checkInitialProgress();
                } else {
                    checkUpgradeProgress();
                }
            }
        }
    }

    private void notifyUpgradeFail() {
        notifyUpgradeFail(null);
    }

    private void notifyUpgradeFail(String errorStr) {
        // With no error text, the device's error-code register 123 is read. The reply comes back
        // under SEND_ID_UPGRADE_ERROR_CODE and is posted in onSuccess.
        if (errorStr == null || errorStr.isEmpty()) {
            // 立即触发一条读取错误码
            localClient.sendBytesMsg(SEND_ID_UPGRADE_ERROR_CODE, Protocol0X17.newInstanceFor0X03(123, 1).getBytes());
        } else {
            refreshUiLiveData.setValue(errorStr);
        }
    }

    private boolean increaseErrorCode() {
        // Post-increment compares the old value, so calls 1–5 after a reset return false and the
        // sixth returns true.
        return errorCount++ > 4;
    }

    @Override
    protected void onCleared() {
        // Unregisters the listener and drops any pending poll, so no callbacks reach this cleared
        // view model.
        LocalManager.removeResponseListener(responseListener);
        mainHandler.removeCallbacks(checkUpgradeProcessRunnable);
        LocalManager.log("移除定时任务ViewModel");
        super.onCleared();
    }
}
