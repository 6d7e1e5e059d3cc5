/*
 * Screen for checking and running a device firmware upgrade, driven by FirmwareUpdatePresenter.
 * start packs the serial, connection status, current version and a version map into the intent,
 * and initData reads them back and, for offline or online devices, asks the presenter for an
 * upgrade file. The presenter reports back through handleUpdateStatus, which switches among panels
 * for states 0, 1, 2, 100 and above 100, plus updateProgress and updateSuccessVersion. mStatus
 * keeps the last state so that back navigation during an upgrade over a connecting Bluetooth
 * client asks before stopping. Online devices upgrade through requestUpgrade, Bluetooth devices
 * through downLoadFile and sendUpGradeData.
 */
package com.welbedex.power.device.infinity.common.update;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.welbedex.common.ble.BleClient;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.power.R;
import com.welbedex.power.base.BaseActivity;
import com.welbedex.power.device.infinity.common.update.dialog.ExitUpgradeDialog;
import com.welbedex.power.device.infinity.common.update.dialog.UpdateFirmwareDialog;
import com.welbedex.power.device.infinity.common.update.dialog.UpdateWarnDialog;
import com.welbedex.power.device.infinity.common.update.dialog.UpgradeUnSuccessfulDialog;
import com.welbedex.power.utils.ActivityUtils;
import com.welbedex.power.view.dialog.BaseDialogFragmentV2;

import java.util.HashMap;

public class FirmwareUpdateActivity extends BaseActivity<FirmwareUpdatePresenter> implements IFirmwareUpdateView,
        View.OnClickListener {

    /**
     * Serial read from the intent in initData and handed to the presenter through getSn.
     */
    public String pDeviceSn;
    /**
     * Version map taken from the intent and returned unchanged by getVersion; its keys and values
     * are not read here.
     */
    private HashMap<Integer, Integer> mVersionMap;
    /**
     * Picks the upgrade path: 0 offline, 1 online, 2 Bluetooth, per the comment in start. It
     * defaults to 0 when the extra is missing.
     */
    private int mDeviceStatus;

    private String mVersion;
    /**
     * Last state passed to handleUpdateStatus, starting at 0. Only the value 2 is checked, by the
     * back and navigation handlers.
     */
    private int mStatus = 0;

    ImageView ivUpdateLogo;
    TextView tvLatestVersion;
    RelativeLayout llPendingUpgrade;
    TextView tvCurrVersion;
    TextView tvNewVersion;
    RelativeLayout llUpdate;
    ProgressBar pbProgress;
    TextView tvProgress;
    RelativeLayout llUpdateSuccess;
    TextView tvUpdateSuccessVersion;
    RelativeLayout llUpdateFail;
    TextView tvVersionFail;
    TextView tvUpdateNow;
    TextView tvOffLineTips;
    TextView tv_confirm;
    TextView tv_retry;
    TextView tv_cancel;
    View statusBarView;
    AppCompatTextView tvTitle;
    Toolbar toolbar;

    /**
     * The map travels as a Serializable extra, which is why a HashMap is required; initData casts
     * it back.
     */
    public static void start(Context context, String deviceSn, int devType, int deviceStatus,
                             String version,
                             HashMap<Integer, Integer> map) {
        Intent intent = new Intent(context, FirmwareUpdateActivity.class);
        intent.putExtra("sn", deviceSn);
        intent.putExtra("devType", devType);
        intent.putExtra("deviceStatus", deviceStatus);  //0:离线；1：在线；2：蓝牙。
        intent.putExtra("version", version);
        intent.putExtra("versionMap", map);
        context.startActivity(intent);
    }

    @Override
    protected FirmwareUpdatePresenter createPresenter() {
        return new FirmwareUpdatePresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firmware_update;
    }

    @Override
    protected void initViews() {
        statusBarView = findViewById(R.id.status_bar_view);
        tvTitle = findViewById(R.id.tv_title);
        toolbar = findViewById(R.id.toolbar);
        ivUpdateLogo = findViewById(R.id.iv_update);
        tvLatestVersion = findViewById(R.id.tv_latest_version);
        llPendingUpgrade = findViewById(R.id.ll_pending_upgrade);
        tvCurrVersion = findViewById(R.id.tv_curr_version);
        tvNewVersion = findViewById(R.id.tv_new_version);
        llUpdate = findViewById(R.id.ll_update);
        pbProgress = findViewById(R.id.progressBar);
        tvProgress = findViewById(R.id.tv_progress);
        llUpdateSuccess = findViewById(R.id.ll_update_success);
        tvUpdateSuccessVersion = findViewById(R.id.tv_update_success_version);
        llUpdateFail = findViewById(R.id.ll_update_fail);
        tvVersionFail = findViewById(R.id.tv_update_fail_version);
        tvUpdateNow = findViewById(R.id.tv_update_now);
        tvOffLineTips = findViewById(R.id.tv_offline_tips);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_retry = findViewById(R.id.tv_retry);
        tv_cancel = findViewById(R.id.tv_cancel);
        tvUpdateNow.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_retry.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        tvTitle.setText(getString(R.string.power_固件升级));
        // Same logic as onKeyDown's back handling; the two must be kept in step.
        toolbar.setNavigationOnClickListener(view -> {
            // Confirmation is needed only while upgrading (state 2) with the Bluetooth client
            // connecting; in every other case the screen closes at once.
            if (mStatus == 2 && BleClient.getClient().isConnecting()) {
                ExitUpgradeDialog.newInstance().setListener(s -> {
                    // Sets the presenter's stop and first-number flags and zeroes its counter,
                    // then returns to the pending panel (state 1) instead of closing the screen.
                    presenter.pStopUpdate = true;
                    presenter.pFirstNum = true;
                    presenter.mCurrNum = 0;
                    handleUpdateStatus(1);
                }).showAllowingStateLoss(getSupportFragmentManager(), "");
            } else {
                FirmwareUpdateActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        pDeviceSn = getIntent().getStringExtra("sn");
        mDeviceStatus = getIntent().getIntExtra("deviceStatus", 0);
        mVersion = getIntent().getStringExtra("version");
        if (!TextUtils.isEmpty(mVersion)) {
            // Appends the version to the label text from the layout; with an empty or missing
            // version the labels keep their layout text.
            tvCurrVersion.setText(tvCurrVersion.getText() + mVersion);
            tvVersionFail.setText(tvVersionFail.getText() + mVersion);
        }
        // Unchecked cast; the field is null when the intent carries no map.
        mVersionMap = (HashMap<Integer, Integer>) getIntent().getSerializableExtra("versionMap");

        // A Bluetooth device (status 2) starts no query here, so its panels change only when the
        // presenter calls handleUpdateStatus.
        if (mDeviceStatus == 1) {
            //在线设备拿到版本号去最升级
            presenter.findUpgradeFile();
        } else if (mDeviceStatus == 0) {
            //离线设备也查询升级文件
            presenter.findUpgradeFile();
        }
    }

    @Override
    public void handleUpdateStatus(int state) {
        // Stored before the panels change so the back handlers see the new state.
        mStatus = state;
        if (state == 0) {    //未查询到有新版本
            ivUpdateLogo.setVisibility(View.VISIBLE);
            tvLatestVersion.setVisibility(View.VISIBLE);
            // Appends a newline and the version to the current text, so each call with state 0
            // adds another line. For example, "Latest" with version "1.2" becomes "Latest\n1.2".
            tvLatestVersion.setText(tvLatestVersion.getText().toString() + "\n" + mVersion);
            llPendingUpgrade.setVisibility(View.GONE);
            llUpdate.setVisibility(View.GONE);
            llUpdateSuccess.setVisibility(View.GONE);
            llUpdateFail.setVisibility(View.GONE);
        } else if (state == 1) {  //有新版本待升级
            ivUpdateLogo.setVisibility(View.VISIBLE);
            tvLatestVersion.setVisibility(View.GONE);
            llPendingUpgrade.setVisibility(View.VISIBLE);
            llUpdate.setVisibility(View.GONE);
            llUpdateSuccess.setVisibility(View.GONE);
            llUpdateFail.setVisibility(View.GONE);
            tvNewVersion.setText(getString(R.string.power_m有最新版本) + presenter.getNewVersion());
            // An offline device sees the offline tip and a disabled update button, so no upgrade
            // can start from this panel.
            if (mDeviceStatus == 0) {
                tvOffLineTips.setVisibility(View.VISIBLE);
                tvUpdateNow.setEnabled(false);
            }
        } else if (state == 2) {    //开始升级
            toolbar.setNavigationIcon(R.drawable.ic_light_back);
            ivUpdateLogo.setVisibility(View.VISIBLE);
            tvLatestVersion.setVisibility(View.GONE);
            llPendingUpgrade.setVisibility(View.GONE);
            llUpdateSuccess.setVisibility(View.GONE);
            llUpdateFail.setVisibility(View.GONE);
            llUpdate.setVisibility(View.VISIBLE);
            // Only online upgrades start progress polling here; the Bluetooth path starts none in
            // this method.
            if (mDeviceStatus == 1) {
                //在线设备升级的情况
                presenter.postProgress();
            }
        } else if (state == 100) {    //升级成功
            ivUpdateLogo.setVisibility(View.GONE);
            tvLatestVersion.setVisibility(View.GONE);
            llUpdate.setVisibility(View.GONE);
            llUpdateFail.setVisibility(View.GONE);
            llPendingUpgrade.setVisibility(View.GONE);
            llUpdateSuccess.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(null);
        } else if (state > 100) {    //升级异常
            // Failure states are ignored once the success panel is visible, so a late error code
            // cannot replace a shown success.
            if (llUpdateSuccess.getVisibility() != View.VISIBLE) {
                ivUpdateLogo.setVisibility(View.GONE);
                tvLatestVersion.setVisibility(View.GONE);
                llUpdate.setVisibility(View.GONE);
                llPendingUpgrade.setVisibility(View.GONE);
                llUpdateSuccess.setVisibility(View.GONE);
                llUpdateFail.setVisibility(View.VISIBLE);
                toolbar.setNavigationIcon(null);
            }
        }
    }

    private void againUpDate() {
        // Shows the progress panel before resending, so the state is already 2 if the user presses
        // back during the resend.
        handleUpdateStatus(2);
        presenter.sendUpGradeData();
    }

    @Override
    public void updateProgress(int progress) {
        // The value is used as given; for example, 45 sets the bar to 45 and the label to "45%".
        pbProgress.setProgress(progress);
        tvProgress.setText(progress + "%");
    }

    @Override
    public void updateSuccessVersion(String version) {
        tvUpdateSuccessVersion.setText(getString(R.string.power_已是最新版本) + version);
    }

    @Override
    public void onError(String errorMsg) {
        AppToastUtils.toast(errorMsg);
    }

    @Override
    public void showWarn(int type) {
        // Only 401 and 402 map to messages; any other type still opens the warning dialog, with
        // null content.
        String content = null;
        if (type == 401) {
            content = getString(R.string.power_电池电量低于20);
        } else if (type == 402) {
            content = getString(R.string.power_设备处于充放电状态);
        }
        UpdateWarnDialog.newInstance(content).showAllowingStateLoss(getSupportFragmentManager(), "");
    }

    @Override
    public String getSn() {
        return pDeviceSn;
    }

    @Override
    public HashMap<Integer, Integer> getVersion() {
        return mVersionMap;
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by view identity against the stored fields.
        if (view == tvUpdateNow) {
            //立即更新
            UpdateFirmwareDialog.newInstance().setListener(s -> {
                // After confirmation, an offline device (status 0) does nothing here, matching its
                // disabled button.
                if (mDeviceStatus == 1) {
                    //认为是在线设备升级，请求文件那个接口
                    presenter.requestUpgrade();
                } else if (mDeviceStatus == 2) {
                    //认为是蓝牙设备升级，走文件下载重连蓝牙升级那个接口
                    presenter.pStopUpdate = false;
                    // The stop flag that the exit dialog sets is cleared before the download
                    // starts.
                    presenter.downLoadFile();
                }
            }).showAllowingStateLoss(getSupportFragmentManager(), "");
        } else if (view == tv_confirm) {
            // Confirm on the success panel closes through ActivityUtils and not finish().
            ActivityUtils.finishUpdateFirmwareActivity();
        } else if (view == tv_retry) {
            if (mDeviceStatus == 1) {
                //认为是在线设备升级，请求文件那个接口
                presenter.requestUpgrade();
            } else if (mDeviceStatus == 2) {
                //认为是蓝牙设备升级，重新发送升级数据
                againUpDate();
            }
        } else if (view == tv_cancel) {
            // Offers the same retry branches as tv_retry, or closes the screen on cancel.
            UpgradeUnSuccessfulDialog.newInstance().setConfirmListener(new BaseDialogFragmentV2.ConfirmCallBack() {
                @Override
                public void again() {
                    if (mDeviceStatus == 1) {
                        //认为是在线设备升级，请求文件那个接口
                        presenter.requestUpgrade();
                    } else if (mDeviceStatus == 2) {
                        //认为是蓝牙设备升级，重新发送升级数据
                        againUpDate();
                    }
                }

                @Override
                public void cancel() {
                    finish();
                }
            }).showAllowingStateLoss(getSupportFragmentManager(), "");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mStatus == 2 && BleClient.getClient().isConnecting()) {
                ExitUpgradeDialog.newInstance().setListener(s -> {
                    presenter.pStopUpdate = true;
                    presenter.pFirstNum = true;
                    presenter.mCurrNum = 0;
                    handleUpdateStatus(1);
                }).showAllowingStateLoss(getSupportFragmentManager(), "");
            } else {
                FirmwareUpdateActivity.this.finish();
            }
            // Returning true stops the default back behaviour, so the screen closes only through
            // finish() or after the dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only online mode cleans up the presenter's handler, since postProgress is started only
        // for status 1; removing with a null token clears all of its pending callbacks and
        // messages.
        if (mDeviceStatus == 1) {
            presenter.handler.removeCallbacks(presenter.runnableProgress);
            presenter.handler.removeCallbacksAndMessages(null);
        }

    }
}
