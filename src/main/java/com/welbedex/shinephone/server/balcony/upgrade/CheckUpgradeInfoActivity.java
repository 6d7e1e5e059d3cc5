/*
 * Checks whether a firmware upgrade is available for the chosen device type and plays a searching
 * animation meanwhile. initData stores the type in LocalUpgradeManager and observes two ViewModel
 * results, server upgrade info and device firmware version. Only then does it start both requests.
 * Each successful result calls compareVersion, which acts only once the device fetch has finished
 * and server info exists. It then routes to HasNewVersionActivity or AlreadyLatestVersionActivity.
 * A failed result is only logged and leaves the screen open, and back asks for confirmation before
 * leaving.
 */
package com.welbedex.shinephone.server.balcony.upgrade;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.local.LocalManager;
import com.welbedex.power.utils.AnimUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.upgrade.bean.DeviceFirmwareVersionInfo;
import com.welbedex.shinephone.server.balcony.upgrade.bean.ServerUpgradeInfo;
import com.welbedex.shinephone.server.balcony.upgrade.manager.LocalUpgradeManager;
import com.welbedex.shinephone.server.balcony.upgrade.viewmodel.CheckUpgradeInfoViewModel;

/**
 * 检测升级信息界面
 */
public class CheckUpgradeInfoActivity extends BaseBalconyActivity {

    /**
     * Extra key shared by start() and initData.
     */
    private static final String KEY_UPGRADE_TYPE = "key_upgrade_type";

    public static void start(Context context, int upgradeType) {
        Intent intent = new Intent(context, CheckUpgradeInfoActivity.class);
        intent.putExtra(KEY_UPGRADE_TYPE, upgradeType);
        context.startActivity(intent);
    }

    private ImageView mIvAnimation1;
    private ImageView mIvAnimation2;
    private ImageView mIvBleState;

    private int upgradeType;
    private CheckUpgradeInfoViewModel checkUpgradeInfoViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_upgrade_info;
    }

    @Override
    protected void initData() {
        // The default 0 equals SupportLocalUpgradeType.AURA_5000 when the extra is missing.
        upgradeType = getIntent().getIntExtra(KEY_UPGRADE_TYPE, 0);
        // Marks the flow as a local upgrade of this type in the shared singleton before any
        // request starts.
        LocalUpgradeManager.getInstance().setLocalUpgrade(true);
        LocalUpgradeManager.getInstance().setLocalUpgradeType(upgradeType);
        // NewInstanceFactory builds the ViewModel with its no-argument constructor. The provider
        // scopes it to this activity, so it survives configuration changes.
        checkUpgradeInfoViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(CheckUpgradeInfoViewModel.class);
        checkUpgradeInfoViewModel.getServerUpgradeInfoLiveData().observe(this, new Observer<Pair<ServerUpgradeInfo, String>>() {
            @Override
            public void onChanged(Pair<ServerUpgradeInfo, String> result) {
                // A non-null second is treated as failure. A null second with a null first means
                // the server has no upgrade info, so the latest-version screen opens with "",
                // which hides its version row.
                if (result.second == null) {
                    if (result.first == null) { //服务器上没有查到升级信息
                        noHasNewVersion("");
                    } else {
                        compareVersion();
                    }
                } else {
                    // A failure is only logged with a source label. There is no navigation, and
                    // the animation keeps running.
                    checkError("服务器");
                }
            }
        });
        checkUpgradeInfoViewModel.getDeviceFirmwareVersionLiveData().observe(this, new Observer<Pair<DeviceFirmwareVersionInfo, String>>() {
            @Override
            public void onChanged(Pair<DeviceFirmwareVersionInfo, String> result) {
                // Both observers call compareVersion, and whichever result arrives second does the
                // comparison. For example, if server info arrives first, the call returns because
                // the device fetch is unfinished, and the device result later completes it.
                if (result.second == null) {
                    compareVersion();
                } else {
                    checkError("设备");
                }
            }
        });
        // Both requests start only after both observers are attached.
        checkUpgradeInfoViewModel.getServerUpgradeInfo(upgradeType);
        checkUpgradeInfoViewModel.fetchDatalogVersion();
    }

    private void checkError(String type) {
        LocalManager.log("检测固件版本号失败-" + type);
    }

    //比较服务器版本号和设备固件版本号
    private void compareVersion() {
        // Both conditions act as a gate. If the device fetch is unfinished or no server info is
        // held, the call does nothing and waits for the other result.
        if (checkUpgradeInfoViewModel.isFetchDeviceVersionInfoFinish()) {
            ServerUpgradeInfo serverUpgradeInfo = checkUpgradeInfoViewModel.getServerUpgradeInfo();
            if (serverUpgradeInfo != null) {
                DeviceFirmwareVersionInfo deviceFirmwareVersionInfo = checkUpgradeInfoViewModel.getDeviceFirmwareVersionInfo();
                // The comparison rule lives in ServerUpgradeInfo.hasNewVersion. The three log
                // lines record both versions and the verdict.
                boolean hasNewVersion = serverUpgradeInfo.hasNewVersion(deviceFirmwareVersionInfo);
                LocalManager.log("机器固件版本号" + deviceFirmwareVersionInfo);
                LocalManager.log("服务器固件版本号" + serverUpgradeInfo);
                LocalManager.log("是否有新版本" + hasNewVersion);


                if (hasNewVersion) {
                    HasNewVersionActivity.start(this, serverUpgradeInfo);
                    // finish() keeps this checking screen out of the back stack behind the next
                    // screen.
                    finish();
                } else {
                    String deviceVersion;
                    // The displayed version is chosen per type. NEXA_2000 prefers the device's
                    // BmsAndCt display version and falls back to the server's formatted new
                    // version. Other types prefer the server's formatted version and fall back to
                    // the device display version.
                    if (upgradeType == DeviceLocalUpgradeActivity.SupportLocalUpgradeType.NEXA_2000) {
                        deviceVersion = deviceFirmwareVersionInfo.getBleUpgradeDisplayVersionWithBmsAndCt();
                        if (TextUtils.isEmpty(deviceVersion)) {
                            deviceVersion = ServerUpgradeInfo.formatDisplayVersion(serverUpgradeInfo.getNewVersion());
                        }
                    } else {
                        deviceVersion = ServerUpgradeInfo.formatDisplayVersion(serverUpgradeInfo.getNewVersion());
                        if (TextUtils.isEmpty(deviceVersion)) {
                            deviceVersion = deviceFirmwareVersionInfo.getBleUpgradeDisplayVersion();
                        }
                    }


                    // If both candidates are empty, "" is passed and the version row is hidden.
                    noHasNewVersion(deviceVersion);
                }
            }
        }
    }

    /**
     * Starts the latest-version screen, calls LocalManager.destroy() unless the flow came from
     * network setup, then finishes. AlreadyLatestVersionActivity repeats the same check in its own
     * onDestroy.
     */
    private void noHasNewVersion(String serverVersion) {
        AlreadyLatestVersionActivity.start(this, serverVersion);
        if (LocalUpgradeManager.getInstance().isFromSetNet()) {
        } else {
            LocalManager.destroy();
        }
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        mIvAnimation1 = findViewById(R.id.iv_animation1);
        mIvAnimation2 = findViewById(R.id.iv_animation2);
        mIvBleState = findViewById(R.id.iv_ble_state);
        setTitleText(getString(R.string.version_up));
        setLeftIcon(R.drawable.icon_close);
        // The animation starts here and is stopped in onDestroy through clearAnimation.
        showSearchAnimation();
    }

    private void showSearchAnimation() {
        AnimUtils.scaleAnimation(mIvBleState);
        AnimUtils.startAnimSpread1(mIvAnimation1);
        AnimUtils.startAnimSpread2(mIvAnimation2);
    }

    /**
     * Clears all three views that showSearchAnimation started.
     */
    private void clearAnimation() {
        mIvBleState.clearAnimation();
        mIvAnimation1.clearAnimation();
        mIvAnimation2.clearAnimation();
    }

    @Override
    protected void onDestroy() {
        clearAnimation();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        new OperationDialog.Builder()
                .hint(getString(R.string.are_you_sure_you_want_to_exit_theupgrade))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            if (LocalUpgradeManager.getInstance().isFromSetNet()) {
                            } else {
                                LocalManager.destroy();
                            }
                            // Calling the superclass method directly performs the default back
                            // without reopening this confirmation dialog.
                            CheckUpgradeInfoActivity.super.onBackPressed();
                        }
                    }
                }).createDialog()
                .show(getSupportFragmentManager(), OperationDialog.class.getName());
    }
}
