/*
 * Runs a datalogger firmware upgrade over Bluetooth and then checks that it worked. At creation it
 * reads the shared config bean and registers observers on DatalogerBleUpdateModel. It then starts
 * BleDatalogUpManager with a differential callback and a full-upgrade callback. When either
 * callback reports success, the page shows a restart view and waits 20 seconds. It then rescans
 * for a device whose name equals the serial number, connects, sends the Bluetooth key and reads
 * the firmware version, which must match the "target" extra. The manager's isUpdating flag,
 * sendFileResult and currentType are shared by the callbacks, the progress watchdog, the
 * disconnect handler and the back-key dialog to decide whether a stall, drop or exit counts as a
 * failure.
 */
package com.welbedex.shinephone.dataloger.updata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.ble.BleClient2;
import com.welbedex.shinephone.bluetooth.BluetoothUtils;
import com.welbedex.shinephone.bluetooth.eventbus.BleDisconnectedEvent;
import com.welbedex.shinephone.bluetooth.eventbus.PageEvent;
import com.welbedex.shinephone.databinding.ActivityDatalogerBleUpdateBinding;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.bleconfig.BlePassWordActivity;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.dataloger.config.DatalogerConfigManager;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GmAddDeviceActivity;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager_xc.advance.GrohomeManagerXcAdvanceActivity;
import com.welbedex.shinephone.dataloger.datalogerType.shine4gx2e.advance.Shine4GX2EAdvanceActivity;
import com.welbedex.shinephone.dataloger.updata.eventbus.UpdataResult;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.AutoProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 蓝牙更新
 * 流程： 连接蓝牙，发送密码，版本比较，执行全量或者差分升级，重启采集器，再次扫描采集器蓝牙，判断版本
 */
public class DatalogerBleUpdateActivity extends BaseActivity {

    private ActivityDatalogerBleUpdateBinding binding;

    private DatalogerBleUpdateModel viewModel;

    private BleDatalogUpManager upManager;

    public static final String TAG = "DatalogerBleUpdateActivity";
    private DatalogerConfigManager configManager;

    /**
     * Launches the page. bleType picks how the key is chosen in sendCmdConnect. target is the
     * exact version string the device must report after restarting.
     */
    public static void start(Context context, String bleType, String target) {
        Intent intent = new Intent(context, DatalogerBleUpdateActivity.class);
        intent.putExtra("bleType", bleType);
        intent.putExtra("target", target);
        context.startActivity(intent);
    }

    /**
     * All three are copied from the shared config bean in initDataloger. datalogSn is the name a
     * scanned device must advertise to be reconnected.
     */
    public String action;
    public String datalogSn;
    public String configType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake for the transfer, the 20-second reboot wait and the rescan that
        // follows.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registered here and unregistered in onDestroy, so BleDisconnectedEvent reaches this page
        // only while it exists.
        EventBus.getDefault().register(this);
        binding = ActivityDatalogerBleUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initDataloger must run first because the observers read configManager and datalogSn.
        // initData runs last because it starts the upgrade, whose callbacks write to views set up
        // by initViews.
        initDataloger();
        initViewModel();
        initViews();
        initData();
    }

    private void initDataloger() {
        DatalogConfigBean configBean = ConfigValues.getInstance().getConfigBean();
        action = configBean.getAction();
        datalogSn = configBean.getSerialNumber();
        configType = configBean.getConfigType();
        configManager = new DatalogerConfigManager(this, configBean.getTypeNumber());
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(DatalogerBleUpdateModel.class);
        //蓝牙扫描状态监听
        viewModel.getBleScanLiveData().observe(this, s -> {
            Log.d(TAG, "扫描蓝牙: " + s);
            switch (s) {
                case "close":
                    // Asks the user to enable Bluetooth with request code 1. onActivityResult
                    // either starts the 90 scan again or closes the page.
                    BluetoothUtils.openBluetooth(this, 1);
                    break;
                case "scanFail":
                    datalogUpdataError();
                    break;
            }
        });
        //扫描到蓝牙，名称与采集器序列号一致时连接
        viewModel.getScanAddBleLiveData().observe(this, bleBean -> {
            String name = bleBean.getBleName();
            Log.d(TAG, "扫描蓝牙: " + name);
            // Only the device whose advertised name equals the serial number is used. isResult
            // records the match so the scan-finished observer does not report failure. Scanning
            // stops before connecting.
            if (name.equals(datalogSn)) {
                isResult = true;
                viewModel.stopScan();
                viewModel.connetBle(bleBean);
            }
        });
        //扫描结果
        viewModel.getScanResultLiveData().observe(this, bleDevices -> {
            Mydialog.Dismiss();
            Log.d(TAG, "扫描蓝牙: 结果");
            // The scan ended without a matching name, for example because the logger did not come
            // back before the scan timed out, so the upgrade is shown as failed.
            if (!isResult){
                datalogUpdataError();
            }
        });
        //连接状态
        viewModel.getConnectLiveData().observe(this, bleState -> {
            Log.d(TAG, "连接蓝牙" + bleState);
            switch (bleState) {
                case "start":
                    break;
                case "success":
                    Mydialog.Dismiss();
                    //发送连接命令
                    try {
                        // For isShine4GX2E devices, the write characteristic is switched before
                        // the key command is sent.
                        if (configManager.isShine4GX2E()) BleClient2.getInstance().setWirteUUID03();
                        // Starts the key exchange. The model answers on this same LiveData with
                        // "resetFail", "sendKeyFail" or "sendKeySuccess", which the cases below
                        // handle.
                        viewModel.sendCmdConnect(action, bleType, datalogSn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "resetFail":
                case "sendKeyFail":
                    // A reset or key failure disconnects and closes the page instead of showing
                    // the error panel.
                    showScanFail();
                    break;
                case "fail":
                    Mydialog.Dismiss();
                    datalogUpdataError();
                    break;
                case "sendKeySuccess":
                    // The key was accepted, so the firmware version is read next; the answer
                    // arrives in the version observer below.
                    viewModel.getFwVersion();
                    break;
            }
        });
        viewModel.getVersionLiveData().observe(this, fwVersion -> {
            Log.d(TAG, "判断版本" + fwVersion);
            // Success needs an exact string match with target. For example, target "5.0.1" against
            // a reported "5.0.0" shows the error panel.
            if (fwVersion.equals(target)) {
                binding.bpProgress.setProgress(100);
                toast(R.string.updata_success);
                // After one second the page routes by device kind: isShine4GX2E opens its advanced
                // page, isGrohmeManagerXC opens the add-device or advanced page, and every other
                // device returns to BlePassWordActivity.
                new Handler().postDelayed(() -> {
                    if (configManager.isShine4GX2E()) {
                        Shine4GX2EAdvanceActivity.start(this, BaseConfigResource.DIRECT_ADVANCE, datalogSn);
                        finish();
                    } else if (configManager.isGrohmeManagerXC()) {
                        //如果是配置模式，那么不需要返回到主页，这里直接进入到高级模式
                        if (!"config_onliy".equals(configType)) {//非只配置模式，跳转到添加设备成功到设备列表哪里。
                            GmAddDeviceActivity.startActivity(DatalogerBleUpdateActivity.this, datalogSn, false);
                        } else {
                            GrohomeManagerXcAdvanceActivity.start(this, BaseConfigResource.CONFIG_ADVANCE, datalogSn);
                        }
                    } else {
                        BlePassWordActivity.start(DatalogerBleUpdateActivity.this, bleType);
                        finish();
                    }
                    finish();
                }, 1000);
            } else {
                datalogUpdataError();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleDisconnectedEvent bean) {
        Log.d(TAG, "蓝牙断开");
        // A disconnect counts as a failure only mid-transfer. showRestartUi clears isUpdating
        // first, so the drop while the logger reboots is ignored.
        if (upManager.isUpdating) {
            datalogUpdataError();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        upManager.stopUpdate();
    }


    protected void initViews() {
        binding.headerView.toolbar.setNavigationIcon(R.drawable.icon_return);
        binding.headerView.toolbar.setNavigationOnClickListener(v -> quiteDialog());
        binding.headerView.tvTitle.setText(R.string.dataloggers_dialog_Configuration);

        // The progress bar's listener also acts as a stall watchdog; see listener below.
        binding.bpProgress.setOnProgressCompleteListener(listener);

        String sn = ConfigValues.getInstance().getConfigBean().getSerialNumber();
        String ssid = String.format("(%s:%s)", getString(R.string.m蓝牙名称), sn);
        binding.tvHostName.setText("");

        // Retry posts a failed UpdataResult, destroys the manager and returns to BleScanActivity.
        // FLAG_ACTIVITY_CLEAR_TOP removes the pages above that activity if it is already in the
        // task.
        binding.btnRetry.setOnClickListener(v -> {
            EventBus.getDefault().post(new UpdataResult(false));
            upManager.destroy();
            Intent intent = new Intent(this, BleScanActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });

    }

    protected void initData() {
        // These are read after the observers are registered. The observers only use them when
        // Bluetooth callbacks fire later.
        bleType = getIntent().getStringExtra("bleType");
        target = getIntent().getStringExtra("target");
        initUpdata();
        startUpdata();
    }

    private void initUpdata() {
        upManager = new BleDatalogUpManager(this, dIffUpdataCallback, fullUpdataCallback);
    }

    private void showRestartUi() {
        // Runs after either upgrade type succeeds. Setting sendFileResult stops the watchdog from
        // failing the upgrade. Clearing isUpdating lets the reboot disconnect pass and lets back
        // exit without confirmation. The bar then jumps to 90, slows down, and the rescan is
        // scheduled.
        sendFileResult = true;
        upManager.isUpdating = false;
        binding.bpProgress.setProgress(90);
        binding.bpProgress.setIntervalSeconds(10);
        binding.ivUpdata.setImageResource(R.drawable.icon_datalog_reset);
        binding.tvTitleUpdating.setText(R.string.dataloger_restart);
        bleScan();
    }

    private String bleType;
    private String target;
    private final Handler scanHandler = new Handler();

    private void startUpdata() {
        upManager.startUpdate();
    }

    /**
     * 20秒后扫描设备判断版本
     */
    private void bleScan() {
        // Waits 20 seconds so the logger can reboot before scanning. The task is posted on
        // scanHandler so onDestroy can cancel it.
        scanHandler.postDelayed(() -> {
            viewModel.scanBle(90);
        }, 20 * 1000);
    }

    private void quiteDialog() {
        // While updating, leaving needs confirmation. Confirming destroys the manager, posts
        // PageEvent and finishes; cancelling does nothing. Otherwise the page exits at once.
        if (upManager.isUpdating) {
            CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示),
                    getString(R.string.datalog_updating_tips),
                    getString(R.string.all_ok),
                    getString(R.string.all_no),
                    Gravity.CENTER,
                    v -> {
                        upManager.destroy();
                        EventBus.getDefault().post(new PageEvent());
                        finish();

                    },
                    v -> {

                    }, null);
        } else {
            upManager.destroy();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same confirmation and is consumed so the page does not
        // close directly.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            quiteDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean isResult = false;

    /**
     * 更新失败
     */
    private void datalogUpdataError() {
        Log.d(TAG, "跳转升级失败页面");
        // Shows the error panel with the retry button and freezes the bar. Clearing isUpdating
        // also stops later disconnects from re-triggering this and lets back exit directly.
        upManager.isUpdating = false;
        binding.bpProgress.stopAutoProgress();
        binding.llUpdating.setVisibility(View.GONE);
        binding.llError.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending rescan so it cannot run after the page is gone.
        scanHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from openBluetooth in the scan-state observer.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.scanBle(90);
            } else {
                showScanFail();
            }
        }
    }

    private void showScanFail() {
        Log.d(TAG, "显示升级失败页面");
        Mydialog.Dismiss();
        viewModel.disConnetBle();
        finish();
    }

    /**
     * Acts as a watchdog: the bar advances on its own timer, and reaching the threshold before
     * sendFileResult is set means failure. For "3#type01" the threshold is 49, and the transfer is
     * also interrupted. For any other type it is 89. For example, a differential run hitting 49
     * without updataSuccess calls interruptUpdate and shows the error panel.
     */
    private final AutoProgressBar.OnProgressCompleteListener listener = new AutoProgressBar.OnProgressCompleteListener() {
        @Override
        public void onProgressUpdate(int progress) {
            Log.d(TAG, "当前升级进度: " + progress);
            binding.tvProgress.setText(progress + "%");
            if ("3#type01".equals(currentType)) {
                if (progress >= 49) {
                    if (!sendFileResult) {
                        upManager.interruptUpdate();
                        datalogUpdataError();
                    }
                }
            } else {
                if (progress >= 89) {
                    if (!sendFileResult) {
                        datalogUpdataError();
                    }
                }
            }
        }

        @Override
        public void onProgressComplete() {

        }
    };
    /**
     * Set by each callback's start: "3#type01" for differential, "1#type01" for full. It selects
     * the watchdog threshold.
     */
    private String currentType = "3#type01";
    private boolean sendFileResult = false;

    /**
     * updataError and sendFileTypeFail here only log. A failed differential run is therefore
     * caught by the watchdog, a disconnect, or a full-upgrade start.
     */
    private final BleDIffUpdataCallback dIffUpdataCallback = new BleDIffUpdataCallback() {

        @Override
        public void start(boolean isDiff2Full) {
            // Resets the delivery flag so the watchdog is armed. isUpdating makes disconnects and
            // back presses count as mid-upgrade.
            sendFileResult = false;
            upManager.isUpdating = true;
            Log.d(TAG, "开始差分升级");
            binding.llError.setVisibility(View.GONE);
            binding.llUpdating.setVisibility(View.VISIBLE);
            binding.tvTips.setText(R.string.datalog_updata_prepar);
            binding.tvTips2.setText(R.string.datalog_updata_wait);
            binding.bpProgress.setIntervalSeconds(4);
            currentType = "3#type01";
        }

        @Override
        public void sendProgress(int progress, int total) {
            Log.d(TAG, "差分升级中");
            binding.tvTitleUpdating.setText(R.string.dataloger_updataing);
            binding.tvTips.setText(R.string.auto_connet_ble);
            binding.tvTips2.setText(R.string.keep_screen_light);
        }

        @Override
        public void sendFinish() {
            Log.d(TAG, "差分文件发送完成");
        }

        @Override
        public void updataProgress(int updataProgress) {
            Log.d(TAG, "差分返回升级进度" + updataProgress);
        }

        @Override
        public void updataSuccess() {
            showRestartUi();
        }

        @Override
        public void updataError() {
            Log.d(TAG, "差分升级还原失败");
        }

        @Override
        public void sendFileTypeFail() {
            Log.d(TAG, "差分升级发送文件类型失败");
        }
    };

    /**
     * Unlike the differential callback, this one's updataError shows the error panel directly.
     */
    private final FullUpdataCallback fullUpdataCallback = new FullUpdataCallback() {

        @Override
        public void start(boolean isDiff2Full) {
            upManager.isUpdating = true;
            sendFileResult = false;
            currentType = "1#type01";
            Log.d(TAG, "全量升级开始");
            // A full upgrade that follows a differential attempt resumes the bar at 50, just past
            // the differential threshold of 49. The new type raises the threshold to 89.
            if (isDiff2Full) {
                binding.bpProgress.setProgress(50);
                binding.bpProgress.setIntervalSeconds(15);
            } else {
                binding.bpProgress.setIntervalSeconds(7);
            }
        }

        @Override
        public void sendProgress(int progress, int total) {
            Log.d(TAG, "全量升级中");
        }

        @Override
        public void sendFinish() {
            Log.d(TAG, "全量升级文件发送成功");
        }

        @Override
        public void updataSuccess() {
            showRestartUi();
        }

        @Override
        public void updataError() {
            Log.d(TAG, "全量升级失败");
            datalogUpdataError();
        }

        @Override
        public void sendFileTypeFail() {
            Log.d(TAG, "全量文件类型失败");
        }


        @Override
        public void updataProgress(int updataProgress) {

        }
    };
}
