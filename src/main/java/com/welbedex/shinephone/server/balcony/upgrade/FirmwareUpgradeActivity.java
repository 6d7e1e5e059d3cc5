/*
 * Runs the on-device firmware upgrade screen, showing the ViewModel's upgrade stage and progress
 * and keeping the Bluetooth link alive while the upgrade runs. initData builds the ViewModel and
 * observes its refresh LiveData: a null value redraws through refreshUI and a non-null error code
 * hands off to UpgradeFailActivity. A Bluetooth drop before stage 3 schedules a retry after 5 s
 * and a timeout dialog after 60 s, and a later successful connect restarts the flow through
 * startUpgradeFlow. The mainHandler runnables and isShowReconnectFailDialog are the shared state
 * between the disconnect monitor, the connect callbacks and the dialog, and onDestroy removes both
 * runnables.
 */
package com.welbedex.shinephone.server.balcony.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.welbedex.local.ConnectCallback;
import com.welbedex.local.LocalManager;
import com.welbedex.local.ble.BleDisconnectMonitor;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.upgrade.bean.LocalUpgradeInfo;
import com.welbedex.shinephone.server.balcony.upgrade.manager.LocalUpgradeManager;
import com.welbedex.shinephone.server.balcony.upgrade.viewmodel.FirmwareUpgradeViewModel;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.ViewUtils;

public class FirmwareUpgradeActivity extends BaseBalconyActivity implements View.OnClickListener {
    /**
     * Each launcher sets only one of these two extras: start passes the serialized upgrade info,
     * and startForUpgrading passes only a progress value.
     */
    private static final String KEY_LOCAL_UPGRADE_INFO = "key_local_upgrade_info";
    private static final String KEY_CURRENT_PROGRESS = "key_current_progress";
    private ImageView iv_icon;
    private TextView tv_upgrade_progress;
    private TextView tv_content;
    private TextView tv_hint;
    private TextView tv_bottom_btn;
    private FrameLayout fl_progress;
    private ProgressBar pb_upgrade_progress;
    private LocalUpgradeInfo localUpgradeInfo;
    private FirmwareUpgradeViewModel firmwareUpgradeViewModel;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            // The client is checked for null here, so a retry that fires after the client is gone
            // does nothing.
            if (LocalManager.getClient() != null) {
                connect();
            }
        }
    };
    /**
     * 60s还连接不上就弹窗
     */
    private final Runnable reconnectTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Removed only by a successful connect or by onDestroy, so the dialog appears if no
            // connection has succeeded within 60 s.
            showBleDisconnectDialog();
        }
    };
    /**
     * While true, failed connects stop rescheduling retries and a late success is ignored, so the
     * dialog's choice decides what happens next.
     */
    private boolean isShowReconnectFailDialog = false;

    /**
     * The JSON string is parsed back into LocalUpgradeInfo with Gson in initData.
     */
    public static void start(Context context, String localUpgradeInfoJsonStr) {
        Intent intent = new Intent(context, FirmwareUpgradeActivity.class);
        intent.putExtra(KEY_LOCAL_UPGRADE_INFO, localUpgradeInfoJsonStr);
        context.startActivity(intent);
    }

    /**
     * 以当前升级进度进入升级界面
     */
    public static void startForUpgrading(Context context, int currentProgress) {
        // No upgrade info is passed on this path, so localUpgradeInfo stays null and the ViewModel
        // gets only the progress.
        Intent intent = new Intent(context, FirmwareUpgradeActivity.class);
        intent.putExtra(KEY_CURRENT_PROGRESS, currentProgress);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // When the extra is missing, localUpgradeInfo stays null and is passed to the ViewModel as
        // it is.
        if (getIntent().hasExtra(KEY_LOCAL_UPGRADE_INFO)) {
            localUpgradeInfo = new Gson().fromJson(getIntent().getStringExtra(KEY_LOCAL_UPGRADE_INFO), LocalUpgradeInfo.class);
        }
        firmwareUpgradeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(FirmwareUpgradeViewModel.class);
        // The progress defaults to 0 when the activity was opened with start rather than
        // startForUpgrading.
        firmwareUpgradeViewModel.init(localUpgradeInfo, getIntent().getIntExtra(KEY_CURRENT_PROGRESS, 0));
        // The same LiveData carries both outcomes: a null value means redraw, and any non-null
        // string is treated as a failure code.
        firmwareUpgradeViewModel.getRefreshUiLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errCode) {
                // 升级失败
                if (errCode != null) {
                    upgradeFail(errCode);
                } else {
                    refreshUI();
                }
            }
        });
        // If the client already reports isConnecting(), the upgrade check runs at once. Otherwise
        // a connect is started first, and its success callback starts the flow.
        if (LocalManager.getClient().isConnecting()) {
            startUpgradeFlow();
        } else {
            connect();
        }
        initMonitor();
    }

    private void startUpgradeFlow() {
        // Called from initData and from a successful connect, and it is the only path into the
        // ViewModel's initial progress check.
        firmwareUpgradeViewModel.checkInitialProgress();
    }

    private void upgradeFail(String errorCode) {
        // 跳转到升级失败界面，并关闭当前界面
        UpgradeFailActivity.start(this, new Gson().toJson(localUpgradeInfo), errorCode, firmwareUpgradeViewModel.getUpgradeStage());
        finish();
    }

    /**
     * 对蓝牙断开后的发起连接和超时处理
     */
    private void initMonitor() {
        // The watch is tied to this activity's lifecycle, so disconnects are reported only while
        // the screen exists.
        BleDisconnectMonitor.watch(getLifecycle(), new BleDisconnectMonitor.BleDisconnectCallback() {
            @Override
            public void bleDisconnect() {
                // 在升级界面断开了蓝牙，则5S后尝试发起连接；升级完成阶段(3)不处理。本Activity在结束前会移除两个任务
                if (firmwareUpgradeViewModel.getUpgradeStage() != 3) {
                    mainHandler.postDelayed(reconnectRunnable, 5000);
                    // 60s后检查如果还未连接则提示蓝牙断开
                    mainHandler.postDelayed(reconnectTimeoutRunnable, 60000);
                }
            }
        });
    }

    private void connect() {
        // onStartConnect is left empty, and only failure and success affect the retry loop.
        LocalManager.getClient().connect(new ConnectCallback() {
            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectFail(int errorCode) {
                // Each failure schedules another attempt 5 s later, so retries repeat until a
                // connect succeeds or the dialog is shown.
                if (!isShowReconnectFailDialog) {
                    // 连接失败则5s后继续尝试
                    mainHandler.postDelayed(reconnectRunnable, 5000);
                }
            }

            @Override
            public void onConnectSuccess() {
                // The timeout is cancelled before the dialog check, so a success that arrives
                // after the dialog opened still stops a second timeout from firing.
                mainHandler.removeCallbacks(reconnectTimeoutRunnable);
                // 防止弹窗弹出后SDK回调成功导致逻辑出现问题
                if (isShowReconnectFailDialog) {
                    return;
                }
                startUpgradeFlow();
            }
        });
    }

    private void showBleDisconnectDialog() {
        // The flag is set first so any connect callback that arrives while the dialog is open
        // neither schedules retries nor restarts the flow.
        isShowReconnectFailDialog = true;
        int stage = firmwareUpgradeViewModel.getUpgradeStage();
        // Stage 2 (device upgrading) gets its own disconnect hint; every other stage asks the user
        // to move closer and reconnect.
        String hint = stage == 2 ? getString(R.string.bluetooth_disconnect_hint) : getString(R.string.please_close_to_device_and_reconnect);
        new OperationDialog.Builder()
                .title(getString(R.string.bluetooth_disconnect))
                .hint(hint)
                .importance(true)
                .styledButtons(true)
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        // Exiting clears the SDK only when the upgrade did not come from Wi-Fi
                        // network setup, and it routes to login when the user is not logged in.
                        if (isConfirm) {
                            // 退出升级流程
                            // 如果不是从Wi-Fi配网过来的，退出后需要断开连接并回收SDK资源
                            if (!LocalUpgradeManager.getInstance().isFromSetNet()) {
                                LocalManager.destroy();
                            }
                            // 未登录则跳转登录页
                            if (!Cons.isLogin) {
                                startActivity(new Intent(FirmwareUpgradeActivity.this, LoginActivity.class));
                            }
                            finish();
                        } else {
                            // Clearing the flag re-enables the retry loop and the restart in
                            // onConnectSuccess.
                            isShowReconnectFailDialog = false;
                            // 重新连接时，尚未进入设备升级阶段则重置进度
                            if (stage < 2) {
                                // Before stage 2 the ViewModel index is reset and a null refresh
                                // redraws the screen. For example, a drop at stage 1 means the
                                // package transfer starts again after reconnecting.
                                firmwareUpgradeViewModel.resetIndex();
                                firmwareUpgradeViewModel.notifyRefreshUi(null);
                            }
                            // 尝试重新连接
                            connect();
                            // 60s后检查如果还未连接则提示蓝牙断开
                            mainHandler.postDelayed(reconnectTimeoutRunnable, 60000);
                        }
                    }
                })
                .confirmText(getString(R.string.exit))
                .cancelText(getString(R.string.reconnect_bluetooth))
                .createDialog()
                .show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firmware_upgrade;
    }

    @Override
    protected void initView() {
        super.initView();
        iv_icon = findViewById(R.id.iv_icon);
        tv_upgrade_progress = findViewById(R.id.tv_upgrade_progress);
        tv_content = findViewById(R.id.tv_content);
        tv_hint = findViewById(R.id.tv_hint);
        tv_bottom_btn = findViewById(R.id.tv_bottom_btn);
        fl_progress = findViewById(R.id.fl_progress);
        pb_upgrade_progress = findViewById(R.id.pb_upgrade_progress);
        setTitleText(getString(R.string.version_up));
        // Both containers get a white 12 dp-style rounded background from ViewUtils.createShape.
        fl_progress.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12.0F));
        tv_bottom_btn.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12.0F));
        tv_bottom_btn.setOnClickListener(this);
        // Draws the screen once from the ViewModel's current stage and progress before any
        // LiveData update arrives.
        refreshUI();
    }

    private int getFirmwareTransferFinishHintResId() {
        // Upgrade types 2 and 3 share one hint, and every other type falls back to the generic
        // one. refreshUI handles type 1 itself before calling this.
        int upgradeType = LocalUpgradeManager.getInstance().getLocalUpgradeType();
        if (upgradeType == 2 || upgradeType == 3) {
            // NOAH和NEXA机型
            return R.string.firmware_transfer_finish_hint_noah_nexa;
        } else {
            return R.string.firmware_transfer_finish_hint;
        }
    }

    private void refreshUI() {
        // Stage values: 0 preparing, 1 sending the package, 2 waiting for the device, 3 done. Only
        // stage 3 changes the icon to success and the left icon to back.
        int stage = firmwareUpgradeViewModel.getUpgradeStage();
        int progress = firmwareUpgradeViewModel.getProgress();
        iv_icon.setImageResource(stage == 3 ? R.drawable.ic_upgrade_success : R.drawable.ic_noah_update);
        setLeftIcon(stage == 3 ? R.drawable.ic_back : R.drawable.icon_close);
        switch (stage) {
            case 1:
                // 正在发送升级包数据
                tv_upgrade_progress.setVisibility(View.VISIBLE);
                // For example, a progress of 42 is shown as "42%"; %% writes a literal percent
                // sign.
                tv_upgrade_progress.setText(String.format("%d%%", progress));
                tv_content.setText(R.string.firmware_transmitting);
                tv_hint.setText(R.string.keep_phone_connected_to_the_device_bluetooth);
                pb_upgrade_progress.setProgress(progress);
                fl_progress.setVisibility(View.VISIBLE);
                tv_bottom_btn.setVisibility(View.GONE);
                break;
            case 2:
                // 正在等待设备升级完成
                tv_upgrade_progress.setVisibility(View.VISIBLE);
                tv_upgrade_progress.setText(String.format("%d%%", progress));
                tv_content.setText(R.string.device_upgrading);
                // 区分不同类型设备对应的文案
                if (LocalUpgradeManager.getInstance().getLocalUpgradeType() == 1) {
                    tv_hint.setText(R.string.veta2200_firmware_transfer_finish_hint);
                } else {
                    tv_hint.setText(getFirmwareTransferFinishHintResId());
                }
                fl_progress.setVisibility(View.GONE);
                // From stage 2 on, the bottom button is visible, and tapping it goes through
                // onBackPressed.
                tv_bottom_btn.setVisibility(View.VISIBLE);
                tv_bottom_btn.setText(R.string.no_more_waiting);
                break;
            case 3:
                // 显示升级完成
                tv_upgrade_progress.setVisibility(View.GONE);
                tv_content.setText(R.string.updata_success);
                tv_hint.setText(R.string.upgrade_success_hint);
                fl_progress.setVisibility(View.GONE);
                tv_bottom_btn.setVisibility(View.VISIBLE);
                tv_bottom_btn.setText(R.string.complete);
                break;
            // With no default branch, any stage outside 0 to 3 updates only the two icons above
            // and leaves the texts and visibility unchanged.
            case 0:
                // 准备升级中
                tv_upgrade_progress.setVisibility(View.VISIBLE);
                tv_upgrade_progress.setText(String.format("%d%%", progress));
                tv_content.setText(R.string.preparing_upgrade);
                tv_hint.setText(R.string.keep_phone_connected_to_the_device_bluetooth);
                fl_progress.setVisibility(View.VISIBLE);
                pb_upgrade_progress.setProgress(progress);
                tv_bottom_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // In stages 2 and 3 the phone's part is over, so the screen exits without asking: it opens
        // the main or login screen, clears the local-upgrade flag and, unless the upgrade came
        // from network setup, destroys the SDK client.
        if (firmwareUpgradeViewModel.getUpgradeStage() == 2 || firmwareUpgradeViewModel.getUpgradeStage() == 3) {
            // 设备升级中或已完成
            // 跳转主页, 跳出升级流程
            if (Cons.isLogin) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
            LocalUpgradeManager.getInstance().setLocalUpgrade(false);
            // 如果不是从Wi-Fi配网过来的，退出后需要断开连接并回收SDK资源
            if (!LocalUpgradeManager.getInstance().isFromSetNet()) {
                LocalManager.destroy();
            }
            finish();
            return;
        }
        // In stages 0 and 1 a confirmation dialog is shown first. Cancelling it leaves the upgrade
        // running, and confirming exits without opening another screen.
        new OperationDialog.Builder()
                .hint(getString(R.string.are_you_sure_you_want_to_exit_theupgrade))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            // 如果不是从Wi-Fi配网过来的，退出后需要断开连接并回收SDK资源
                            if (!LocalUpgradeManager.getInstance().isFromSetNet()) {
                                LocalManager.destroy();
                            }
                            finish();
                        }
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    @Override
    protected void onDestroy() {
        // Both pending runnables are removed so no reconnect or timeout dialog fires after this
        // activity is gone.
        mainHandler.removeCallbacks(reconnectRunnable);
        mainHandler.removeCallbacks(reconnectTimeoutRunnable);
        LocalManager.log("移除定时任务Activity");
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // refreshUI shows this button only in stages 2 and 3, so a tap takes the direct-exit
        // branch of onBackPressed.
        if (tv_bottom_btn == v) {
            onBackPressed();
        }
    }
}
