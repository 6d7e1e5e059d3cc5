/*
 * Drives the screen that upgrades a datalogger's firmware over Bluetooth, then watches the device
 * restart and reconnect. BleDatalogUpManager runs the transfer and reports through two callback
 * objects: the differential one fills the send bar to 20, and the full one carries it on to ten
 * points short of the bar's maximum, after which the restart bar climbs on an 80-second timer.
 * Incoming BLE packets arrive as EventBus events and are handed to the manager. Once the device
 * drops the link, the presenter rescans, reconnects, sends the key and reads the firmware version
 * through the view callbacks below. Only a version equal to the "target" intent extra counts as
 * success and opens the Wi-Fi password screen; the failure paths show the error group or close the
 * screen.
 */
package com.welbedex.shinephone.dataloger.updata;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.data.BleDevice;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.bluetooth.BluetoothUtils;
import com.welbedex.shinephone.bluetooth.bean.BleBean;
import com.welbedex.shinephone.bluetooth.eventbus.BleDisconnectedEvent;
import com.welbedex.shinephone.bluetooth.eventbus.BleEvent;
import com.welbedex.shinephone.bluetooth.eventbus.PageEvent;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bleconfig.BlePassWordActivity;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.dataloger.updata.eventbus.UpdataResult;
import com.welbedex.shinephone.dataloger.updata.presenter.DatalogerBleUpdatePresenter;
import com.welbedex.shinephone.dataloger.updata.view.DatalogerBleUpdateView;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.Mydialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

public class DatalogBleUpdataActivity extends NewBaseActivity<DatalogerBleUpdatePresenter> implements DatalogerBleUpdateView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;


    @BindView(R.id.iv_updata)
    ImageView ivUpdata;
    @BindView(R.id.bp_progress)
    ProgressBar bpProgress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_tips2)
    TextView tvTips2;

    @BindView(R.id.grop_updataing)
    Group gropUpdataing;

    @BindView(R.id.grop_updata_error)
    Group gropUpdataError;
    @BindView(R.id.iv_updata_error)
    ImageView ivUpdataError;
    @BindView(R.id.tv_error_tittle)
    TextView tvErrorTittle;

    @BindView(R.id.tv_host_name)
    TextView tvHostName;
    @BindView(R.id.btn_retry)
    Button btnRetry;

    @BindView(R.id.grop_reseting)
    Group groupReseting;
    @BindView(R.id.bp_reseting)
    ProgressBar bpReseting;
    @BindView(R.id.tv_reseting)
    TextView tvReseting;

    @BindView(R.id.tv_title_restart)
    TextView tvTitleRestart;
    @BindView(R.id.tv_title_updating)
    TextView tvTitleUpdating;

    /**
     * Restart-phase countdown created in diffShowUpSuccess; it is cancelled on a version match, on
     * the 20-second no-disconnect timeout and in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Carries the delayed rescan posted by datalogUpdataSuccess.
     */
    private final Handler scanHandler = new Handler();

    private BleDatalogUpManager upManager;
    /**
     * Send-bar value captured when the full transfer starts, so the full phase continues from
     * where the differential phase stopped rather than from zero.
     */
    private int nowProgress;
    /**
     * Intent extra passed on unchanged to the password screen after a successful upgrade.
     */
    private String bleType;
    /**
     * Intent extra holding the firmware version that getCurrentVersion must see for the upgrade to
     * count as successful.
     */
    private String target;
    private boolean bleDisConneted = false;//蓝牙是否断开连接


    @Override
    protected DatalogerBleUpdatePresenter createPresenter() {
        return new DatalogerBleUpdatePresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_datalog_bluetooth_updata;
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(view -> quiteDialog());
        tvTitle.setText(R.string.dataloggers_dialog_Configuration);

        tvTips.setText(R.string.datalog_updata_prepar);
        tvTips2.setText(R.string.datalog_updata_wait);
        gropUpdataing.setVisibility(View.VISIBLE);
        gropUpdataError.setVisibility(View.GONE);
        groupReseting.setVisibility(View.GONE);

        // The serial number comes from the shared ConfigValues config bean, so that bean must
        // already be filled before this screen opens.
        String serialNumber = ConfigValues.getInstance().getConfigBean().getSerialNumber();
        String s = String.format("(%s:%s)", getString(R.string.m蓝牙名称), serialNumber);
        tvHostName.setText(s);
    }

    @Override
    protected void initData() {
        // Registers before the manager is created and started, so BLE packets and disconnect
        // events caused by the transfer reach this screen; it unregisters in onDestroy.
        EventBus.getDefault().register(this);
        bleType = getIntent().getStringExtra("bleType");
        target = getIntent().getStringExtra("target");
        initUpdata();
        toUpdata();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this screen is shown, so the phone does not sleep in the
        // middle of the transfer or the restart wait.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleDisconnectedEvent bean) {
        // A link drop during the transfer is a failure. A drop after it is the expected restart,
        // which the timer in diffShowUpSuccess picks up through bleDisConneted.
        if (upManager.isUpdating) {
            datalogUpdataError();
        }
        bleDisConneted = true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Any transfer in progress is stopped as soon as the screen leaves the foreground.
        upManager.stopUpdate();
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void showError(String error) {

    }

    @OnClick({R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                EventBus.getDefault().post(new UpdataResult(false));//升级失败需要告知前一个页面
                // The manager is torn down before returning to the scan screen. CLEAR_TOP removes
                // the screens stacked above the scan screen if that screen is already in the back
                // stack.
                upManager.destroy();
                Intent intent = new Intent(this, BleScanActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }


    private void tosetting() {
        Intent wifisttings = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);//直接进入手机中的蓝牙设置界面
        startActivity(wifisttings);
    }

    private void initUpdata() {
        // The manager reports the differential phase through the first callback and the full
        // transfer through the second.
        upManager = new BleDatalogUpManager(this, dIffUpdataCallback, fullUpdataCallback);
    }

    private void toUpdata() {
        upManager.startUpdate();
    }




    /**
     * Differential-phase callback: it resets both bars, maps its send progress onto the first 20
     * points of the bar, and on success goes straight to the restart view.
     */
    private BleDIffUpdataCallback dIffUpdataCallback = new BleDIffUpdataCallback() {
        @Override
        public void start(boolean isDiff2Full) {
            gropUpdataing.setVisibility(View.VISIBLE);
            gropUpdataError.setVisibility(View.GONE);
            groupReseting.setVisibility(View.GONE);
            tvTips.setText(R.string.datalog_updata_prepar);
            tvTips2.setText(R.string.datalog_updata_wait);
            setSendProgress(0);
            setResetProgress(0);

        }

        @Override
        public void sendProgress(int progress, int total) {
            tvTitleUpdating.setText(R.string.dataloger_updataing);
            tvTips.setText(R.string.auto_connet_ble);
            tvTips2.setText(R.string.keep_screen_light);
            // Scales the sent count into 0..20. For example, 150 of 300 packets gives 150 * 20 /
            // 300 = 10; a total of zero would throw ArithmeticException.
            int sendPercent = progress * 20 / total;
            setSendProgress(sendPercent);
        }

        @Override
        public void sendFinish() {

        }

        @Override
        public void updataProgress(int updataProgress) {
        }

        @Override
        public void updataSuccess() {
            //转到重启界面
            gropUpdataError.setVisibility(View.GONE);
            gropUpdataing.setVisibility(View.GONE);

            groupReseting.setVisibility(View.VISIBLE);
            bpReseting.setProgress(20);

            //进度从20%到100%
            diffShowUpSuccess(80);

        }

        @Override
        public void updataError() {
            datalogUpdataError();
        }

        @Override
        public void sendFileTypeFail() {
            // A rejected file-type command brings up the dialog whose retry restarts the whole
            // update through the manager.
            sendFileError("3#type01");
        }
    };

    /**
     * Full-transfer callback: it continues the send bar from the captured differential progress,
     * switches to the restart view when sending ends, and on success lets the restart bar climb
     * its last ten points.
     */
    private FullUpdataCallback fullUpdataCallback = new FullUpdataCallback() {
        @Override
        public void start(boolean isDiff2Full) {
            nowProgress = bpProgress.getProgress();//记录差量包的进度
            gropUpdataing.setVisibility(View.VISIBLE);
            gropUpdataError.setVisibility(View.GONE);
            groupReseting.setVisibility(View.GONE);

        }

        @Override
        public void sendProgress(int progress, int total) {
            tvTips.setText(R.string.auto_connet_ble);
            tvTips2.setText(R.string.keep_screen_light);

            // With a maximum of 100 and nowProgress 20, sending 50 of 100 packets gives 50 * 70 /
            // 100 + 20 = 55. The last packet lands at 90, which leaves ten points for the restart
            // phase.
            int sendPercent = progress * (bpProgress.getMax() - nowProgress - 10) / total + nowProgress;//因为不管是全量还是差量数据都要走全量，所以差量的时候全量从差量进度处开始走
            setSendProgress(sendPercent);
        }

        @Override
        public void sendFinish() {
            gropUpdataing.setVisibility(View.GONE);
            gropUpdataError.setVisibility(View.GONE);
            groupReseting.setVisibility(View.VISIBLE);
            // The restart bar picks up exactly where the send bar stopped, so the two views read
            // as one continuous percentage.
            setResetProgress(bpProgress.getProgress());

        }

        @Override
        public void updataProgress(int updataProgress) {
        }

        @Override
        public void updataSuccess() {
            // Only ten points remain here because sendFinish already carried the restart bar to
            // the send bar's final value.
            diffShowUpSuccess(10);
        }

        @Override
        public void updataError() {
            datalogUpdataError();
        }

        @Override
        public void sendFileTypeFail() {
            sendFileError("1#type01");
        }
    };

    /**
     * One-shot guard for the timer. Once a disconnect or the timeout has been handled, later ticks
     * only move the bar.
     */
    private boolean flag = false;

    /**
     * @param all 重启阶段在当前进度基础上需要走完的总幅度，
     *            80秒内按已过秒数平均增加
     */
    private void diffShowUpSuccess(int all) {
        //停止和datalogger之间的连接
        presenter.disConnetBle();

        // The climb is added to whatever the restart bar already shows: 20 after a differential
        // success, or the send bar's end value after a full one.
        int current = bpReseting.getProgress();
        timer = new CountDownTimer(80 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = 80;
                // millisUntilFinished / 1000 truncates, so with 75.4 s left this gives 80 - 75 = 5
                // seconds elapsed.
                int progres = time - (int) (millisUntilFinished / 1000);//已经过的秒数
                // Linear share of the climb. With all = 80 and 40 s elapsed, 80 * 40 / 80 = 40
                // points are added.
                int color = all * progres / time;

                int now = current + color;
                setResetProgress(now);

                if (!flag) {
                    if (bleDisConneted) {//蓝牙断开了
                        flag = true;
                        // The count handed on is the time left after the 20-second delay in
                        // datalogUpdataSuccess. A disconnect seen at 10 s gives 80 - 20 - 10 = 50.
                        datalogUpdataSuccess(time - 20 - progres);
                    } else {
                        // The device has 20 seconds to drop the link as it restarts. If it is
                        // still connected after that, the timer stops and the error view is shown.
                        if (progres > 20) {
                            if (timer != null) {
                                timer.cancel();
                            }
                            flag = true;
                            //蓝牙到现在还没有断开
                            datalogUpdataError();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }


    private void setSendProgress(int progress) {
        bpProgress.setProgress(progress);
        tvProgress.setText(progress + "%");
    }

    private void setResetProgress(int progress) {
        bpReseting.setProgress(progress);
        tvReseting.setText(progress + "%");
    }

    private void datalogUpdataError() {
        // Clearing isUpdating lets the back key and the toolbar close the screen without the
        // confirmation dialog. It also makes later disconnect events skip this method.
        upManager.isUpdating = false;
        gropUpdataError.setVisibility(View.VISIBLE);
        gropUpdataing.setVisibility(View.GONE);
        groupReseting.setVisibility(View.GONE);
    }

    private void datalogUpdataSuccess(int count) {
        // The rescan waits 20 seconds so the restarting device can come back; the presenter then
        // scans with the seconds left on the countdown.
        scanHandler.postDelayed(() -> {
            presenter.scanBle(count);
        }, 20 * 1000);
    }


    private void sendFileError(String type) {
        CircleDialogUtils.showCommentDialog(DatalogBleUpdataActivity.this, getString(R.string.reminder),
                getString(R.string.send_cmd_error), getString(R.string.retry), getString(R.string.all_no), Gravity.CENTER, v -> {
                    try {
                        // Retry calls startUpdate again on the same manager; any exception it
                        // throws is caught and only logged.
                        upManager.startUpdate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining tears down the manager and closes the screen without posting
                        // an UpdataResult.
                        upManager.destroy();
                        finish();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // Passing null removes every pending callback, so a delayed rescan cannot run after the
        // screen is destroyed.
        scanHandler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
    }

    //------------------------------------------------------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleEvent bean) {
        Mydialog.Dismiss();

        byte[] datavalues = bean.getDatavalues();
        try {
            // The byte at index 7 is passed on as the command. A packet shorter than eight bytes
            // throws here, and the catch turns that into an error toast.
            byte cmd = datavalues[7];
            byte[] data = DataLogApDataParseUtil.removePro(datavalues);

            upManager.parserData(cmd, data);
        } catch (Exception e) {
            e.printStackTrace();
            toast(R.string.返回异常);
        }
    }


    private void quiteDialog() {
        // While a transfer runs, leaving needs confirmation, and confirming posts a PageEvent.
        // When no transfer runs, the screen exits without posting anything.
        if (upManager.isUpdating) {
            CircleDialogUtils.showCommentDialog(DatalogBleUpdataActivity.this, getString(R.string.温馨提示),
                    getString(R.string.datalog_updating_tips), getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER, v -> {
                        upManager.destroy();
                        EventBus.getDefault().post(new PageEvent());
                        finish();
                    }, v -> {

                    }, null);
        } else {
            upManager.destroy();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the same dialog as the toolbar arrow and consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quiteDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void bleClose() {
        bleOnoff();
    }

    private void bleOnoff() {
        // Request code 1 matches the check in onActivityResult, which starts a scan once Bluetooth
        // is on.
        BluetoothUtils.openBluetooth(this, 1);
    }

    @Override
    public void bleScanStart() {
        LogUtil.d("开始扫描");
        tvTitleRestart.setText(R.string.conneting_ble);
    }

    @Override
    public void bleScanFail() {
        Mydialog.Dismiss();
        datalogUpdataError();//升级成功，未能连接上
    }

    @Override
    public void scanFinish(List<BleDevice> scanResultList) {
        Mydialog.Dismiss();
        // isResult is set in scanning when the target name is seen; a finished scan without it
        // counts as a failed upgrade.
        if (!presenter.isResult) {
            datalogUpdataError();
        }
    }

    @Override
    public void scanning(BleBean ble) {
        presenter.bleType = ble.getType();
        String bleName = ble.getBleName();
        LogUtil.d("开始扫描中：" + bleName + "目标序列号：" + presenter.datalogSn);
        // The scan stops on the first exact name match, and the presenter connects to that device.
        if (bleName.equals(presenter.datalogSn)) {
            presenter.isResult = true;
            presenter.stopScan();
            //发现目标设备就去连接
            presenter.connetBle(ble);
        }
    }

    @Override
    public void bleConnectStart() {
        LogUtil.d("开始连接");
    }

    @Override
    public void bleConnectSuccess() {
        LogUtil.d("连接成功");
        Mydialog.Dismiss();
        try {
            // The connect command starts the handshake. sendKeySuccess, reported afterwards,
            // requests the firmware version that getCurrentVersion checks.
            presenter.sendCmdConnect();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void bleConnectFail() {
        Mydialog.Dismiss();
        datalogUpdataError();
    }

    @Override
    public void resetFail() {
        LogUtil.d("重置失败");
        showScanFail();
    }

    @Override
    public void sendKeySuccess() {
        presenter.getFwVersion();
    }

    @Override
    public void sendKeyFail() {
        LogUtil.d("发送密钥失败");
        showScanFail();
    }

    @Override
    public void getCurrentVersion(String version) {
        //校验固件版本为指定版本，通过
        if (version.equals(target)) {
            // Stopping the timer keeps it from overwriting the 100% set below.
            if (timer != null) {
                timer.cancel();
            }
            setResetProgress(100);
            toast(R.string.updata_success);
            //升级成功后去配置wifi
            new Handler().postDelayed(() -> {
                // After one second the password screen opens with the bleType extra from the
                // intent, and this screen closes.
                BlePassWordActivity.start(this, bleType);
                finish();
            }, 1000);
        } else {
            //固件版本不对，固件更新失败，错误状态
            datalogUpdataError();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the Bluetooth-enable request made in bleOnoff. On success a fresh scan starts
        // with 80 as its count; otherwise the screen closes through showScanFail.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                presenter.scanBle(80);

            } else {
                //未打开蓝牙
                showScanFail();
            }
        }
    }

    private void showScanFail() {
        Mydialog.Dismiss();
        // Disconnects before finishing so no BLE link outlives this screen.
        presenter.disConnetBle();
        finish();
    }

}
