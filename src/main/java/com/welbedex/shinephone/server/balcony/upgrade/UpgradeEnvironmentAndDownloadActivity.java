/*
 * Checks whether the device is ready for a firmware upgrade, then gets and unpacks the package
 * before handing off to the firmware upgrade screen. initData observes two LiveData streams from
 * the ViewModel and then starts the check. The readiness bytes set per-part flags on the server
 * upgrade info. When a new version can be installed, downloadFile runs; otherwise an error code is
 * requested, and its arrival opens the environment-failure screen. downloadFile reuses a cached
 * zip or downloads it, updating isDownloading and progress for refreshUI, and both paths end in
 * unzip, which builds the local upgrade info and passes it on as JSON, while a download or unzip
 * failure opens the upgrade-failure screen.
 */
package com.welbedex.shinephone.server.balcony.upgrade;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ZipUtils;
import com.google.gson.Gson;
import com.welbedex.local.LocalManager;
import com.welbedex.local.util.ByteUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.upgrade.bean.LocalUpgradeInfo;
import com.welbedex.shinephone.server.balcony.upgrade.bean.ServerUpgradeInfo;
import com.welbedex.shinephone.server.balcony.upgrade.manager.DownloadManager;
import com.welbedex.shinephone.server.balcony.upgrade.manager.LocalUpgradeManager;
import com.welbedex.shinephone.server.balcony.upgrade.viewmodel.UpgradeEnvironmentAndDownloadViewModel;
import com.welbedex.shinephone.util.ViewUtils;

import java.io.File;
import java.util.List;

/**
 * 检测升级环境和文件下载页面
 */
public class UpgradeEnvironmentAndDownloadActivity extends BaseBalconyActivity {

    /**
     * Intent extra that holds the ServerUpgradeInfo; start writes it and initData reads it back as
     * a Serializable.
     */
    private static final String KEY_UPGRADE_INFO = "KEY_UPGRADE_INFO";

    /**
     * Opens this screen for the given server upgrade info, which initData later fills with
     * per-part readiness flags.
     */
    public static void start(Context context, ServerUpgradeInfo upgradeInfo) {
        Intent intent = new Intent(context, UpgradeEnvironmentAndDownloadActivity.class);
        intent.putExtra(KEY_UPGRADE_INFO, upgradeInfo);
        context.startActivity(intent);
    }

    /**
     * Created through NewInstanceFactory and scoped to this activity; it runs the environment
     * check and the error-code fetch.
     */
    private UpgradeEnvironmentAndDownloadViewModel upgradeEnvironmentAndDownloadViewModel;

    //云端的升级信息
    private ServerUpgradeInfo upgradeInfo;
    //本地计算后的升级信息
    private LocalUpgradeInfo localUpgradeInfo;
    /**
     * Cache subfolder for packages, so the zip lands at cache/balcony/<versionName>.zip.
     */
    private final String DIR_NAME = "balcony";
    /**
     * Extraction target inside the package folder, cache/balcony/unzip, which unzip deletes first
     * if it exists.
     */
    private final String UNZIP_DIR_NAME = "unzip";
    private DownloadManager downloadManager;

    private TextView tv_download_progress;
    private TextView tv_content;
    private FrameLayout fl_progress;
    private ProgressBar pb_upgrade_progress;

    //当前是否下载中
    private boolean isDownloading;

    /**
     * Download percentage as a whole number from 0 to 100, drawn by refreshUI only while
     * isDownloading is true.
     */
    private int progress;

    @Override
    protected void initData() {
        // The extra must be present, because the observer below calls setters on upgradeInfo
        // without a null check.
        upgradeInfo = (ServerUpgradeInfo) getIntent().getSerializableExtra(KEY_UPGRADE_INFO);
        upgradeEnvironmentAndDownloadViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(UpgradeEnvironmentAndDownloadViewModel.class);
        //设备升级环境检测
        upgradeEnvironmentAndDownloadViewModel.getDeviceUpgradeEnvironmentLiveData().observe(this, new Observer<Pair<byte[], String>>() {
            @Override
            public void onChanged(Pair<byte[], String> bytesAndErrorCode) {
                //获取升级环境指令异常
                if (bytesAndErrorCode.second != null) {
                    // A failed command opens the environment-failure screen with an empty code,
                    // unlike the fetched code passed in the second observer.
                    CheckUpgradeEnvironmentFailActivity.start(UpgradeEnvironmentAndDownloadActivity.this, upgradeInfo, "");
                    finish();
                    return;
                }
                byte[] bytes = bytesAndErrorCode.first;
                // Each byte from index 0 to 3, plus index 4 when present, gates one part, and a
                // read value of 0 means that part may upgrade; a four-byte reply leaves the CT
                // flag false, and with fewer than four bytes neither branch runs, so the screen
                // stays in its checking state.
                if (bytes.length >= 4) {
                    //逆变器
                    boolean canUpgradeInv = ByteUtils.convert2BytesToUnSignedIntSub(bytes, 0, 0) == 0;
                    //mppt
                    boolean canUpgradeMppt = ByteUtils.convert2BytesToUnSignedIntSub(bytes, 1, 1) == 0;
                    //Pd
                    boolean canUpgradePd = ByteUtils.convert2BytesToUnSignedIntSub(bytes, 2, 2) == 0;
                    //电池
                    //BMS
                    boolean canUpgradeBms = ByteUtils.convert2BytesToUnSignedIntSub(bytes, 3, 3) == 0;
                    //CT
                    boolean canUpgradeCt = bytes.length >= 5 && ByteUtils.convert2BytesToUnSignedIntSub(bytes, 4, 4) == 0;
                    // The flags are stored on upgradeInfo so that hasNewVersionAndCanUpgrade and
                    // the later screens it is passed to can read them.
                    upgradeInfo.setCanUpgradeInv(canUpgradeInv);
                    upgradeInfo.setCanUpgradeMppt(canUpgradeMppt);
                    upgradeInfo.setCanUpgradePd(canUpgradePd);
                    upgradeInfo.setCanUpgradeBms(canUpgradeBms);
                    upgradeInfo.setCanUpgradeCt(canUpgradeCt);
                    //设置是否有新版本和满足升级环境如果满足条件才进行下载升级文件未升级
                    if (upgradeInfo.hasNewVersionAndCanUpgrade()) {
                        //升级文件下载并解压
                        downloadFile();
                    } else {
                        //获取升级环境错误码
                        upgradeEnvironmentAndDownloadViewModel.fetchErrorCode();
                    }
                }
            }
        });

        // Fires after fetchErrorCode, so the failure screen gets the device's own reason code;
        // this screen then finishes.
        upgradeEnvironmentAndDownloadViewModel.getDeviceUpgradeEnvironmentErrorCodeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorCode) {
                CheckUpgradeEnvironmentFailActivity.start(UpgradeEnvironmentAndDownloadActivity.this, upgradeInfo, errorCode);
                finish();
            }
        });
        //检测升级环境
        upgradeEnvironmentAndDownloadViewModel.checkDeviceUpgradeEnvironment();
    }

    /**
     * Works in cache/balcony; when the folder can neither be found nor created, nothing happens
     * and the screen stays in its checking state.
     */
    private void downloadFile() {
        File dir = new File(getCacheDir(), DIR_NAME);
        if (dir.exists() || dir.mkdir()) {
            // The name comes from the version, so a package already cached for the same version is
            // unzipped without a new download; for example, a versionName of 1.0.3 gives
            // 1.0.3.zip.
            String fileName = upgradeInfo.getVersionName() + ".zip";
            File file = new File(dir, fileName);
            if (file.exists()) {
                //升级文件已存在直接解压缩
                unzip(file);
            } else {
                dir.delete();
                dir.mkdir();
                // Switching to the downloading state with progress 0 before the request makes
                // refreshUI show the progress bar at 0% right away.
                isDownloading = true;
                progress = 0;
                refreshUI();
                // Kept in a field and reused so that onBackPressed can cancel the running
                // download.
                if (downloadManager == null) {
                    downloadManager = new DownloadManager();
                }
                //不存在则下载后解压
                downloadManager.downloadFile(dir.getAbsolutePath(), fileName, upgradeInfo.getFileUrl(), new DownloadManager.IDownloadListener() {
                    @Override
                    public void onProgress(long downloaded, long total) {
                        // Multiplying before dividing keeps whole percentages: 512 of 2048 bytes
                        // gives 51200 / 2048 = 25.
                        progress = (int) (downloaded * 100 / total);
                        refreshUI();
                    }

                    @Override
                    public void onSuccess(String filePath) {
                        LocalManager.log("下载成功=" + filePath);
                        // Unzips the File built above, which has the same path the manager was
                        // given as dir and fileName.
                        unzip(file);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        //升级文件下载失败
                        LocalManager.log("下载失败=" + e.toString());
                        // With no local info, stage 0 and an empty code, the failure screen's
                        // retry goes back to the upgrade-info check rather than into the firmware
                        // upgrade.
                        UpgradeFailActivity.start(UpgradeEnvironmentAndDownloadActivity.this, null, "", 0);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Extracts the package and builds the local upgrade info from the extracted files; a null
     * result leaves this screen open with no next step, while any exception goes to the failure
     * screen.
     */
    private void unzip(File file) {
        File unziDir = new File(getCacheDir() + "/" + DIR_NAME + "/" + UNZIP_DIR_NAME);
        if (unziDir.exists()) {
            //删掉
            unziDir.delete();
        }
        try {
            List<File> files = ZipUtils.unzipFile(file, unziDir);
            localUpgradeInfo = LocalUpgradeInfo.create(upgradeInfo, files);
            if(localUpgradeInfo != null){
                // The info is sent as a Gson JSON string, the same form the failure screen
                // rebuilds with Gson for its retry.
                FirmwareUpgradeActivity.start(this,new Gson().toJson(localUpgradeInfo));
                finish();
            }
        } catch (Exception e) {
            //解压失败，删掉坏的升级文件，重试时重新下载
            LocalManager.log(e.toString());
            file.delete();
            UpgradeFailActivity.start(this, null, "", 0);
            finish();
        }

    }

    @Override
    protected void initView() {
        super.initView();
        tv_download_progress = findViewById(R.id.tv_download_progress);
        tv_content = findViewById(R.id.tv_content);
        fl_progress = findViewById(R.id.fl_progress);
        pb_upgrade_progress = findViewById(R.id.pb_upgrade_progress);
        setTitleText(getString(R.string.version_up));
        setLeftIcon(R.drawable.icon_close);
        fl_progress.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        // Calls made before the views were bound are skipped by the guard in refreshUI, so this
        // draws the current state once.
        refreshUI();
    }

    private void refreshUI() {
        // tv_content stands for all four views, which initView binds together; until then there is
        // nothing to draw.
        if (tv_content == null) {
            return;
        }
        if (isDownloading) {
            tv_content.setText(R.string.downloading_firmware_package);
            tv_download_progress.setVisibility(View.VISIBLE);
            fl_progress.setVisibility(View.VISIBLE);
            //todo 细化到小数
            pb_upgrade_progress.setProgress(progress);
            tv_download_progress.setText(progress + "%");
        } else {
            tv_content.setText(R.string.checking_upgrade_environment);
            tv_download_progress.setVisibility(View.GONE);
            fl_progress.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_environment_and_download;
    }

    @Override
    public void onBackPressed() {
        // Asks before leaving. On confirm, LocalManager is destroyed unless isFromSetNet is true,
        // any download is cancelled, and the screen closes; cancelling the dialog keeps everything
        // running.
        new OperationDialog.Builder()
                .hint(getString(R.string.are_you_sure_you_want_to_exit_theupgrade))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean confirm) {
                        //退出
                        if (confirm) {
                            if (!LocalUpgradeManager.getInstance().isFromSetNet()) {
                                LocalManager.destroy();
                            }
                            if(downloadManager != null){
                                //中断下载
                                downloadManager.cancelDownload();
                            }
                            finish();
                        }
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), OperationDialog.class.getName());
    }
}
