/*
 * Runs Wi-Fi provisioning over BLE for a balcony device and then decides where the user goes next.
 * initData registers one shared response listener and connects if needed; startSetupNet sends the
 * credentials and starts a ticking progress bar. A successful write schedules a status read 10 s
 * later, and each failing read reschedules it, with up to six reads in all before the failure
 * panel appears. On success, bleType picks a plant list, a plant binding through
 * BindPlantViewModel, a version read (61) or a meter-association button (108). onDestroy removes
 * the listener, both pending runnables and the forever observer.
 */
package com.welbedex.shinephone.server.balcony.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.local.ConnectCallback;
import com.welbedex.local.ErrorCode;
import com.welbedex.local.LocalManager;
import com.welbedex.local.ResponseListener;
import com.welbedex.local.ble.BleClient;
import com.welbedex.local.ble.BleDisconnectMonitor;
import com.welbedex.local.protocol.Param;
import com.welbedex.local.protocol.version6.Protocol0X17;
import com.welbedex.local.protocol.version6.Protocol0X18;
import com.welbedex.local.protocol.version6.Protocol0X19;
import com.welbedex.local.util.ByteUtils;
import com.welbedex.power.utils.AnimUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.AddhomeDeviceActivity;
import com.welbedex.shinephone.server.activity.smarthome.mygro.PlantListActivity;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000InfoActivity;
import com.welbedex.shinephone.server.balcony.aura5000.activity.ConnectAura5000Step1Activity;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog;
import com.welbedex.shinephone.server.balcony.manager.BalconyWifiPasswordCache;
import com.welbedex.shinephone.server.balcony.meter.PendingMeterNetworkConfig;
import com.welbedex.shinephone.server.balcony.monitor.BindPlantSuccessMonitor;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.ConnectNexa2000Step1Activity;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000InfoActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.ConnectNoah2000Step1Activity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000AssociateInverterByBleActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000InfoActivity;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.SendSecretKeySuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.BindPlantViewModel;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.Noah2000SettingViewModel;
import com.welbedex.shinephone.server.balcony.plug.activity.ConnectGroplugStep1Activity;
import com.welbedex.shinephone.server.balcony.upgrade.CheckUpgradeInfoActivity;
import com.welbedex.shinephone.server.balcony.upgrade.FirmwareUpgradeActivity;
import com.welbedex.shinephone.server.balcony.upgrade.manager.LocalUpgradeManager;
import com.welbedex.shinephone.server.balcony.veta2000.activity.ConnectVeta2000Step1Activity;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs Wi-Fi setup over BLE. It writes the SSID and password as params 56 and 57, then polls
 * params 55 and 60 (only 55 for bleType 108) until they show success. The next screen depends
 * on bleType (61, 66, 72, 73, 83, 108).
 */
public class SetUpNetProgressActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * Intent extra keys: start writes them and initData reads them back; a missing bleType extra
     * falls back to 61.
     */
    private static final String KEY_WIFI_NAME = "key_wifi_name";
    private static final String KEY_WIFI_PASSWORD = "key_wifi_password";
    private static final String KEY_BLE_TYPE = "key_ble_type";
    /**
     * Bound to the main looper, so the progress and status-poll runnables touch views on the UI
     * thread; onDestroy removes both runnables from this handler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Percentage shown in tv_conn_net_progress. It is reset to 0 by startSetupNet, advanced by
     * updateProgressRunnable and forced to 100 by setupSuccess.
     */
    private int progress = 0;


    ImageView iv_animation1; //扩散波浪
    ImageView iv_animation2; //扩散波浪
    ImageView iv_conn_state;//连接网络状态
    ConstraintLayout cl_conn_net;//配网
    ConstraintLayout cl_fail;//失败
    TextView tv_conn_net_progress;//配网进度
    TextView tv_page_title;//页面标题
    TextView tv_net;//请不要关闭页面
    ImageView iv_fail;//失败图片
    TextView tv_tips;//提示
    TextView tv_associate_meter; //关联电表
    TextView tv_retry;//重试
    TextView tv_cancel;//失败取消
    TextView tv_fail_reason;//查看失败原因
    TextView tv_net_fail;//上网失败
    private LinearLayout ll_firmware_upgrade; //检测固件升级
    private String wifiName;
    private String wifiPassword;
    private int bleType;
    private BindPlantViewModel bindPlantViewModel;
    private Noah2000SettingViewModel noah2000SettingViewModel;
    /**
     * Set only by showTicMeterSetupSuccess (bleType 108) and cleared by every startSetupNet. The
     * associate-meter click acts only while it holds a non-empty value.
     */
    private String pendingTicMeterSn;

    /**
     * Send IDs tag each outgoing message on the shared client, so responseListener can pick out
     * its own replies. Both onSuccess and onFail ignore any other ID.
     */
    private static final class SET_UP_NET_PROGRESS_SEND_IDS {
        private static final String WIFI_AND_PASSWORD = "wifi_and_password";
        private static final String WIFI_STATUS = "wifi_status";
        private static final String VERSION = "version";
        public static final String SEND_ID_101 = "send_id_101";
    }

    //配网失败次数
    private int setupFailCount;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_up_net_progress;
    }

    /**
     * 连接wifi界面
     *
     * @param context      上下文
     * @param wifiName     wifi名称
     * @param wifiPassword wifi密码
     * @param bleType      bleType
     */
    public static void start(Context context, String wifiName, String wifiPassword, int bleType) {
        // The three extras must match the keys initData reads; wifiPassword is cached only after a
        // successful setup.
        Intent intent = new Intent(context, SetUpNetProgressActivity.class);
        intent.putExtra(KEY_WIFI_NAME, wifiName);
        intent.putExtra(KEY_WIFI_PASSWORD, wifiPassword);
        intent.putExtra(KEY_BLE_TYPE, bleType);
        context.startActivity(intent);
    }

    //判断wifi是否连接成功
    private void fetchWifiStatus() {
        //发送读取指令
        byte[] bytes = Protocol0X19.newInstance(new int[]{55, 60}).getBytes();
        // One 0x19 read asks for both 55 and 60, even for bleType 108, whose check in the
        // WIFI_STATUS branch ignores 60. The reply is handled in responseListener under
        // WIFI_STATUS.
        LocalManager.getClient().sendBytesMsg(SET_UP_NET_PROGRESS_SEND_IDS.WIFI_STATUS, bytes);
    }

    /**
     * 判断wifi是否连接成功
     *
     * @return true,配网成功，false,配网失败
     */
    private boolean isWifiSetupSuccess(List<Param> params) {
        // Evaluates a status reply on its own, without the retry logic. An empty or null list is a
        // failure. For the other types, a missing 55 or 60 leaves its flag false, so the result is
        // false.
        if (params == null || params.isEmpty()) {
            return false;
        }
        //Tic设备只需要判断55为0，视为wifi配网成功
        if (bleType == 108) {
            for (Param param : params) {
                if (param.getParamNo() == 55) {
                    // For bleType 108, the first param 55 decides alone. For example, value "0"
                    // gives true and "2" gives false; a list without 55 gives false.
                    return "0".equals(param.readParamValueText());
                }
            }
            return false;
        }
        boolean connectWifi = false; //是否已连接wifi
        boolean connectService = false; //是否已连接后台
        for (Param param : params) {
            if (param.getParamNo() == 55) {
                String readParamValueText = param.readParamValueText();
                connectWifi = "0".equals(readParamValueText);
            } else if (param.getParamNo() == 60) {
                String readParamValueText2 = param.readParamValueText();
                // Param 60 passes only on the exact strings "16", "3" or "4". For example, "16"
                // gives true and "5" or "03" give false. If a param repeats, the later one
                // overwrites the flag.
                connectService = "16".equals(readParamValueText2) || "3".equals(readParamValueText2) || "4".equals(readParamValueText2);
            }
        }
        return connectWifi && connectService;
    }


    private String getDeviceSn() {
        // The serial number is taken from the BLE device name. The cast assumes the client is a
        // BleClient; any other client type throws ClassCastException.
        return ((BleClient) LocalManager.getClient())
                .getBleDevice().getName();
    }


    private void jumpToPlantListForNoah() {
        // finish closes this screen, so the back button does not return to a finished setup.
        PlantListActivity.startForNoah(this, getDeviceSn());
        finish();
    }

    /**
     * Final step of a passed status poll. It is reached only after 55 and 60 (for bleType 108,
     * 55 alone) passed.
     */
    private void setupSuccess() {
        //配网成功才缓存wifi密码
        BalconyWifiPasswordCache.savePassword(this, wifiName, wifiPassword);
        //成功页面状态
        iv_conn_state.setImageResource(R.drawable.ic_power_conn_ble_success);
        //设置进度为100%
        mainHandler.removeCallbacks(updateProgressRunnable);
        // The tick runnable is removed first. Otherwise it could later overwrite 100 with 99.
        progress = 100;
        tv_conn_net_progress.setText(getString(R.string.connecting_wifi) + " " + progress + "%");


        // The device name is read once here and passed to every routing branch below.
        String deviceName = ((BleClient) LocalManager.getClient())
                .getBleDevice().getName();
        //同步电表的流程特殊，单独处理
        if (bleType == 108) {
            // For 108 the page stays open and shows the associate-meter button instead of
            // navigating; the user continues from onClick.
            showTicMeterSetupSuccess(deviceName);
            return;
        }

        if (bleType == 61) {
            // For 61, routing continues asynchronously: the VERSION reply decides between the
            // third-party inverter check, binding and the plant list.
            fetchVersion();
            return;
        }

        if (bleType == 66) {
            PlantListActivity.startForGroplug(this, deviceName);
            finish();
            return;
        }

        if (bleType == 72) {
            // When a plant id was handed over, the device is bound to that plant and the
            // bind-result observer in initData chooses the next screen. Otherwise the user picks a
            // plant from the list.
            if (isFromPlantInfo()) {
                Mydialog.Show(this);
                bindPlantViewModel.bindPlant(bleType, deviceName, AddhomeDeviceActivity.fromPlantId, AddhomeDeviceActivity.fromPlantName);
            } else {
                PlantListActivity.startForNexa2000(SetUpNetProgressActivity.this, deviceName);
                finish();
            }
            return;
        }

        if (bleType == 73) {
            if (isFromPlantInfo()) {
                Mydialog.Show(this);
                bindPlantViewModel.bindPlant(bleType, deviceName, AddhomeDeviceActivity.fromPlantId, AddhomeDeviceActivity.fromPlantName);
            } else {
                PlantListActivity.startForAura5000(this, deviceName);
                finish();
            }
            return;
        }

        if (bleType == 83) {
            PlantListActivity.startForVeta2000(this, ((BleClient) LocalManager.getClient()).getBleDevice().getName());
            finish();
            return;
        }
        if (bleType == 83) {
            PlantListActivity.startForVeta2000(this, ((BleClient) LocalManager.getClient()).getBleDevice().getName());
            finish();
        }
    }

    private boolean isFromPlantInfo() {
        // Reads a static field set elsewhere; null or empty means setup was not started from a
        // specific plant.
        return !TextUtils.isEmpty(AddhomeDeviceActivity.fromPlantId);
    }

    private void fetchVersion() {
        Mydialog.Show(this);
        // The reply comes back under VERSION, where exactly seven values are expected.
        LocalManager.getClient().sendBytesMsg(SET_UP_NET_PROGRESS_SEND_IDS.VERSION,
                Protocol0X17.newInstanceFor0X03(0x40, 7).getBytes());
    }

    /**
     * 通过参数101判断是否正在升级
     */
    public void checkUpgradeProgress() {
        Mydialog.Show(this);
        // Param 101 is read as an upgrade percentage; the SEND_ID_101 branch decides between the
        // upgrade-progress screen and the upgrade-check screen.
        LocalManager.getClient().sendBytesMsg(SET_UP_NET_PROGRESS_SEND_IDS.SEND_ID_101, Protocol0X19.newInstance(101).getBytes());
    }


    /**
     * Each tick adds 5 while below 95, then pins the value at 99. For example, 90 becomes 95, then
     * 99, then stays at 99. So 100 appears only through setupSuccess. Starting from 0, it takes 20
     * ticks (about 30 s) to reach 99.
     */
    private final Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progress < 95) {
                progress += 5;
            } else {
                progress = 99;
            }
            // updateProgress reposts this runnable, so the loop runs until removeCallbacks in
            // setupSuccess, showFail or onDestroy.
            updateProgress();
        }
    };

    /**
     * Posted 10 s after the credentials write is accepted and again after each failing status
     * reply; only onDestroy removes it.
     */
    private final Runnable fetchWifiConnectStatusRunnable = new Runnable() {
        @Override
        public void run() {
            fetchWifiStatus();
        }
    };

    private void showFail() {
        // Stopping the ticks keeps the hidden progress text from advancing behind the failure
        // panel.
        mainHandler.removeCallbacks(updateProgressRunnable);
        cl_conn_net.setVisibility(View.GONE);
        cl_fail.setVisibility(View.VISIBLE);
        tv_associate_meter.setVisibility(View.GONE);
        // Only 108 overrides the button and reason labels; the other types change just the image
        // and the message.
        if (bleType == 108) {
            iv_fail.setImageResource(R.drawable.ic_ble_not_found);
            tv_net_fail.setText(R.string.confirm_account_password_correct);
            tv_cancel.setText(R.string.cancel);
            tv_retry.setText(R.string.retry);
            tv_fail_reason.setText(R.string.please_look_reason);
        } else {
            iv_fail.setImageResource(R.drawable.ic_power_scan_fail);
            tv_net_fail.setText(R.string.connect_network_error);
        }
        clearAnimation();
    }

    private void showTicMeterSetupSuccess(String deviceName) {
        // Stored so the associate-meter click can hand this serial to PendingMeterNetworkConfig.
        pendingTicMeterSn = deviceName;
        cl_conn_net.setVisibility(View.VISIBLE);
        cl_fail.setVisibility(View.GONE);
        setTitleText("");
        tv_page_title.setText(R.string.connection_success);
        tv_net.setText(R.string.do_not_close_the_page);
        // progress is already 100 here because setupSuccess sets it before calling this method.
        tv_conn_net_progress.setText(getString(R.string.connecting_wifi) + " " + progress + "%");
        tv_tips.setText(R.string.close_to_device);
        tv_associate_meter.setText(R.string.m655关联电表);
        tv_associate_meter.setVisibility(View.VISIBLE);
        clearAnimation();
    }

    @Override
    protected void initData() {

        wifiName = getIntent().getStringExtra(KEY_WIFI_NAME);
        wifiPassword = getIntent().getStringExtra(KEY_WIFI_PASSWORD);
        bleType = getIntent().getIntExtra(KEY_BLE_TYPE, 61);
        // The listener is registered before connect is called, so no reply is lost. It is removed
        // in onDestroy.
        LocalManager.getClient().addResponseListener(responseListener);
        // initView runs the same isConnecting test. When already connected, setup starts from
        // there; otherwise the connect success callback starts it.
        if (!LocalManager.getClient().isConnecting()) {
            connect();
        }
        initMonitor();

        // Fed by the VERSION branch. A supported third-party inverter leads to the association
        // screen; otherwise the device is bound to the given plant or the plant list opens. The
        // loading dialog from the VERSION branch is dismissed first.
        noah2000SettingViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Noah2000SettingViewModel.class);
        noah2000SettingViewModel
                .getIsSupportAssociateThirdInverterLiveData()
                .observe(this, new Observer<Pair<Boolean, String>>() {
                    @Override
                    public void onChanged(Pair<Boolean, String> result) {
                        Mydialog.Dismiss();
                        boolean isSupport = result.first;
                        String fwVersion = result.second;
                        if (isSupport) {
                            //支持关联第三方逆变器
                            Noah2000AssociateInverterByBleActivity.start(SetUpNetProgressActivity.this, getDeviceSn(), fwVersion);
                            finish();
                        } else {
                            if (isFromPlantInfo()) {
                                Mydialog.Show(SetUpNetProgressActivity.this);
                                bindPlantViewModel.bindPlant(bleType, getDeviceSn(), AddhomeDeviceActivity.fromPlantId, AddhomeDeviceActivity.fromPlantName);
                            } else {
                                jumpToPlantListForNoah();
                            }
                        }
                    }
                });

        bindPlantViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(BindPlantViewModel.class);
        // observeForever receives the secret-send result whatever the lifecycle state, which is
        // why onDestroy must remove the observer explicitly.
        bindPlantViewModel.
                getSendUserSecretLiveData().observeForever(observer);
        // Reached only for 61, 72 and 73, the only types that call bindPlant in this class.
        // Success sends the user secret and opens the type's info screen; failure falls back to
        // the plant list.
        bindPlantViewModel.getBindToPlantResultLiveData().observe(SetUpNetProgressActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                String deviceName = ((BleClient) LocalManager.getClient())
                        .getBleDevice().getName();
                if (isSuccess) {
                    // The secret-send result arrives in observer, which for types other than 73
                    // reports it, destroys LocalManager and finishes.
                    bindPlantViewModel.sendUserSecret(AppPrefsUtils.getPowerToken());
                    BindPlantSuccessMonitor.notifyBindPlantSuccess(AddhomeDeviceActivity.fromPlantId);

                    // observer ignores type 73, so the success notice and LocalManager.destroy run
                    // here instead, 1000 ms later. The info screen opens right away, and this
                    // branch does not finish the activity.
                    if (bleType == 73) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SendSecretKeySuccessMonitor.notifySendSecretKeySuccess(true);
                                LocalManager.destroy();
                            }
                        }, 1000);

                        Aura5000InfoActivity.startForSetupNetWork(SetUpNetProgressActivity.this, deviceName, AddhomeDeviceActivity.fromPlantId, AddhomeDeviceActivity.fromPlantName);
                        return;
                    }

                    if (bleType == 72) {
                        Nexa2000InfoActivity.start(SetUpNetProgressActivity.this, deviceName);
                        return;
                    }

                    if (bleType == 61) {
                        Noah2000InfoActivity.startForSetupNetWork(SetUpNetProgressActivity.this, deviceName);
                        return;
                    }

                    // Successful binds for types without a case here do nothing further.
                    return;
                }
                // A failed bind does not show an error here; it sends the user to the type's plant
                // list instead.
                if (bleType == 73) {
                    PlantListActivity.startForAura5000(SetUpNetProgressActivity.this, deviceName);
                    finish();
                    return;
                }

                if (bleType == 72) {
                    PlantListActivity.startForNexa2000(SetUpNetProgressActivity.this, deviceName);
                    finish();
                    return;
                }

                if (bleType == 61) {
                    jumpToPlantListForNoah();
                }


            }
        });
    }

    private void initMonitor() {
        // The callback is tied to this lifecycle. A disconnect while the page is visible shows the
        // dialog. While hidden, the page closes unless a local upgrade is running, in which case
        // it is kept.
        BleDisconnectMonitor.watch(getLifecycle(), new BleDisconnectMonitor.BleDisconnectCallback() {
            @Override
            public void bleDisconnect() {
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    showBleDisconnectDialog();
                } else if (!LocalUpgradeManager.getInstance().isLocalUpgrade()) {
                    //当前页面不可见且不在本地升级中，直接关闭页面
                    finish();
                }
            }
        });
    }

    private void showBleDisconnectDialog() {
        // Confirming restarts from the device type's first connection step (108 goes to the BLE
        // search for type 108) and closes this page. An unlisted bleType only closes the page.
        new HintDialogV2.Builder()
                .title(getString(R.string.ble_disconnected))
                .hint(getString(R.string.please_reboot_ble))
                .importance(true)
                .hintGravity(Gravity.CENTER)
                .onConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bleType == 61) {
                            ConnectNoah2000Step1Activity.start(v.getContext());
                        } else if (bleType == 66) {
                            ConnectGroplugStep1Activity.start(v.getContext());
                        } else if (bleType == 72) {
                            ConnectNexa2000Step1Activity.start(v.getContext());
                        } else if (bleType == 73) {
                            ConnectAura5000Step1Activity.start(v.getContext());
                        } else if (bleType == 108) {
                            SearchBleActivity.start(v.getContext(), 108);
                        } else if (bleType == 83) {
                            ConnectVeta2000Step1Activity.start(v.getContext());
                        }
                        finish();
                    }
                }).createDialog().show(getSupportFragmentManager(), HintDialogV2.class.getName());
    }

    @Override
    protected void initView() {
        super.initView();
        iv_animation1 = findViewById(R.id.iv_animation1);
        iv_animation2 = findViewById(R.id.iv_animation2);
        iv_conn_state = findViewById(R.id.iv_conn_state);
        cl_conn_net = findViewById(R.id.cl_conn_net);
        cl_fail = findViewById(R.id.cl_fail);
        tv_conn_net_progress = findViewById(R.id.tv_conn_net_progress);
        tv_page_title = findViewById(R.id.tv_page_title);
        tv_net = findViewById(R.id.tv_net);
        iv_fail = findViewById(R.id.iv_fail);
        tv_tips = findViewById(R.id.tv_tips);
        tv_associate_meter = findViewById(R.id.tv_associate_meter);
        tv_retry = findViewById(R.id.tv_retry);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_fail_reason = findViewById(R.id.tv_fail_reason);
        tv_net_fail = findViewById(R.id.tv_net_fail);
        ll_firmware_upgrade = findViewById(R.id.ll_firmware_upgrade);

        // The firmware-upgrade entry is shown only for the types isSupportFirmwareUpgrade accepts.
        ll_firmware_upgrade.setVisibility(isSupportFirmwareUpgrade() ? View.VISIBLE : View.GONE);

        tv_retry.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_fail_reason.setOnClickListener(this);
        tv_associate_meter.setOnClickListener(this);
        ll_firmware_upgrade.setOnClickListener(this);

        setTitleText("");
        setLeftIcon(R.drawable.icon_close);
        // Setup starts as soon as the views exist if already connected; otherwise it starts on
        // connect success.
        if (LocalManager.getClient().isConnecting()) {
            startSetupNet();
        }
    }

    private void connect() {
        // The loading dialog covers the connect attempt. Success starts setup, and failure shows
        // the retry panel.
        LocalManager
                .getClient()
                .connect(new ConnectCallback() {
                    @Override
                    public void onStartConnect() {
                        Mydialog.Show(SetUpNetProgressActivity.this);
                    }

                    @Override
                    public void onConnectSuccess() {
                        Mydialog.Dismiss();
                        startSetupNet();
                    }

                    @Override
                    public void onConnectFail(int errorCode) {
                        Mydialog.Dismiss();
                        showFail();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Retry resends the credentials over the current client without reconnecting, and
        // startSetupNet resets the poll counter.
        if (v == tv_retry) {
            //重试
            startSetupNet();
        } else if (v == tv_cancel) {
            finish();
        } else if (v == tv_fail_reason) {
            showFailReasonDialog();
        } else if (v == tv_associate_meter) {
            // If no serial is pending or no meter configuration is waiting, the click does nothing
            // and the page stays open.
            if (!TextUtils.isEmpty(pendingTicMeterSn) && PendingMeterNetworkConfig.hasPendingConfig()) {
                PendingMeterNetworkConfig.startConfigMeter(this, pendingTicMeterSn);
                finish();
            }
        } else if (v == ll_firmware_upgrade) {
            //点击检测固件升级
            checkUpgradeProgress();
        }
    }


    private void showFailReasonDialog() {
        IKnowDialog.show(getSupportFragmentManager(), getString(R.string.error_reason), getString(R.string.set_up_wifi_failed_reason));
    }

    private boolean isSupportFirmwareUpgrade() {
        // These four types get the upgrade entry, and the SEND_ID_101 branch maps them to
        // check-screen indices 0 to 3.
        return bleType == 73
                || bleType == 83
                || bleType == 61
                || bleType == 72;
    }

    private void startSetupNet() {
        // Every start, including a retry, clears the last attempt's state: pending meter serial,
        // progress and fail count.
        pendingTicMeterSn = null;
        progress = 0;
        setupFailCount = 0;
        cl_conn_net.setVisibility(View.VISIBLE);
        cl_fail.setVisibility(View.GONE);
        tv_associate_meter.setVisibility(View.GONE);
        tv_page_title.setText(R.string.add_device);
        setTitleText("");
        tv_net.setText(R.string.do_not_close_the_page);
        tv_tips.setText(R.string.close_to_device);
        AnimUtils.startAnimSpread1(iv_animation1);
        AnimUtils.startAnimSpread2(iv_animation2);
        //图片缩放动画
        Animation animationPair = AnimationUtils.loadAnimation(this, R.anim.scale_pair);
        iv_conn_state.startAnimation(animationPair);
        sendWifiNameAndPassword(); //发送wifi名称和密码
        // Shows 0% and schedules the first tick, which starts the 1.5 s progress loop.
        updateProgress();
    }

    private void updateProgress() {
        tv_conn_net_progress.setText(getString(R.string.connecting_wifi) + " " + progress + "%");
        // Exactly one tick is posted per call; the runnable calls back into this method to keep
        // the loop going.
        mainHandler.postDelayed(updateProgressRunnable, 1500);
    }

    private void sendWifiNameAndPassword() {
        List<Param> params = new ArrayList<>();
        params.add(Param.newInstance(56, wifiName));
        params.add(Param.newInstance(57, wifiPassword));
        // Both params go out in a single 0x18 write. Its reply is checked with
        // Protocol0X18.isSetSuccess under WIFI_AND_PASSWORD.
        byte[] bytes = Protocol0X18.newInstance(params).getBytes();
        LocalManager.getClient().sendBytesMsg(SET_UP_NET_PROGRESS_SEND_IDS.WIFI_AND_PASSWORD, bytes);
    }

    private final ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onSuccess(String sendId, byte[] value) {
            // The client is shared, so replies to other screens' sends pass through here too and
            // are dropped.
            if (!(sendId.equals(SET_UP_NET_PROGRESS_SEND_IDS.WIFI_AND_PASSWORD)
                    || sendId.equals(SET_UP_NET_PROGRESS_SEND_IDS.WIFI_STATUS)
                    || sendId.equals(SET_UP_NET_PROGRESS_SEND_IDS.VERSION)
                    || sendId.equals(SET_UP_NET_PROGRESS_SEND_IDS.SEND_ID_101)
            )) {
                return;
            }
            // Dismissed for all four of its own replies, including those whose send opened no
            // dialog.
            Mydialog.Dismiss();
            if (sendId.equals(SET_UP_NET_PROGRESS_SEND_IDS.WIFI_AND_PASSWORD)) {
                //发送wifi账号和密码，判断wifi是否设置成功
                if (Protocol0X18.isSetSuccess(value)) {
                    //参数设置成功后，等待10s再判断wifi是否设置成功
                    mainHandler.postDelayed(fetchWifiConnectStatusRunnable, 10000);
                } else {
                    // A rejected write fails at once, without the poll retries.
                    showFail();
                    return;
                }
            } else if (sendId.equals(SET_UP_NET_PROGRESS_SEND_IDS.WIFI_STATUS)) {
                //wifi是否已经连接上：55须为0，60须为16、3或4
                List<Param> paramList = Protocol0X19.readParams(value);
                // Params other than 55 and 60 are not checked, nor is 60 for bleType 108. A reply
                // containing neither reaches setupSuccess.
                for (Param param : paramList) {
                    // The first failing param decides the reply. For example, with 55 = "0", 60 =
                    // "5" and setupFailCount = 2, the count becomes 3 and another read is posted
                    // in 10 s.
                    boolean paramOk;
                    if (param.getParamNo() == 55) {
                        paramOk = "0".equals(param.readParamValueText());
                    } else if (param.getParamNo() == 60 && bleType != 108) {
                        String status = param.readParamValueText();
                        paramOk = "16".equals(status) || "3".equals(status) || "4".equals(status);
                    } else {
                        paramOk = true;
                    }
                    if (paramOk) {
                        continue;
                    }
                    // Counts 0 to 4 each allow one more read, so the sixth failing reply (count 5)
                    // shows the failure panel.
                    if (setupFailCount < 5) {
                        //每隔10s，循环判断是否wifi配网是否已经成功
                        setupFailCount++;
                        mainHandler.postDelayed(fetchWifiConnectStatusRunnable, 10000);
                        return;
                    }
                    showFail();
                    return;
                }
                // Reached only when every param in the reply passed.
                setupSuccess();
            } else if (sendId.equals(SET_UP_NET_PROGRESS_SEND_IDS.VERSION)) {
                List<byte[]> versionBytes = Protocol0X17.getValues(value);
                // Values 0, 3 and 6 are joined with dots; for example, "1", "2" and "3" give
                // "1.2.3". Any count other than 7 skips the inverter check and goes straight to
                // binding or the plant list.
                if (versionBytes.size() == 7) {
                    String host = ByteUtils.bytesToString(versionBytes.get(0));
                    String meter = ByteUtils.bytesToString(versionBytes.get(3));
                    String power = ByteUtils.bytesToString(versionBytes.get(6));
                    LocalManager.log("noah电源版本=" + host + meter + power);
                    Mydialog.Show(SetUpNetProgressActivity.this);
                    noah2000SettingViewModel.fetchIsSupportAssociateThirdInverter(getDeviceSn(), String.format("%s.%s.%s", host, meter, power));
                } else {
                    if (isFromPlantInfo()) {
                        Mydialog.Show(SetUpNetProgressActivity.this);
                        bindPlantViewModel.bindPlant(bleType, getDeviceSn(), AddhomeDeviceActivity.fromPlantId, AddhomeDeviceActivity.fromPlantName);
                    } else {
                        jumpToPlantListForNoah();
                    }
                }
            } else if (sendId.equals(SET_UP_NET_PROGRESS_SEND_IDS.SEND_ID_101)) {
                //判断是否正在升级中
                String firmwareUpgradePercent = Protocol0X19.readOneParamText(value);
                // If the reply is null or not numeric, parsing throws and percent stays 0 before
                // it goes to isFirmwareUpgrading.
                int percent = 0;
                try {
                    percent = Integer.parseInt(firmwareUpgradePercent);
                    LocalManager.log("升级开始前升级进度=" + firmwareUpgradePercent);
                } catch (Exception ignored) {
                }
                if (LocalUpgradeManager.isFirmwareUpgrading(percent)) {
                    //正在升级中
                    if (isSupportFirmwareUpgrade()) {
                        // An upgrade already in progress opens the progress screen at the read
                        // percentage and keeps this page open.
                        FirmwareUpgradeActivity.startForUpgrading(SetUpNetProgressActivity.this, percent);
                    }
                } else {
                    //不在升级中，跳转固件检测页面
                    if (bleType == 73) {
                        // The from-setup flag is set before the check screen opens, for each of
                        // the four types.
                        LocalUpgradeManager.getInstance().setFromSetNet(true);
                        CheckUpgradeInfoActivity.start(SetUpNetProgressActivity.this, 0);
                    } else if (bleType == 83) {
                        LocalUpgradeManager.getInstance().setFromSetNet(true);
                        CheckUpgradeInfoActivity.start(SetUpNetProgressActivity.this, 1);
                    } else if (bleType == 61) {
                        LocalUpgradeManager.getInstance().setFromSetNet(true);
                        CheckUpgradeInfoActivity.start(SetUpNetProgressActivity.this, 2);
                    } else if (bleType == 72) {
                        LocalUpgradeManager.getInstance().setFromSetNet(true);
                        CheckUpgradeInfoActivity.start(SetUpNetProgressActivity.this, 3);
                    }
                }
            }

        }

        @Override
        public void onFail(ErrorCode errorCode, String id) {
            // Any failure on one of its own sends closes the page, including a status read, so
            // there is no retry on that path.
            if (!(id.equals(SET_UP_NET_PROGRESS_SEND_IDS.WIFI_AND_PASSWORD)
                    || id.equals(SET_UP_NET_PROGRESS_SEND_IDS.WIFI_STATUS)
                    || id.equals(SET_UP_NET_PROGRESS_SEND_IDS.VERSION)
                    || id.equals(SET_UP_NET_PROGRESS_SEND_IDS.SEND_ID_101)
            )) {
                return;
            }
            Mydialog.Dismiss();
            // No failure panel is shown here; the page simply closes.
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearAnimation();
        // Removing the listener and both runnables stops late replies and delayed polls from
        // reaching a destroyed page.
        LocalManager.removeResponseListener(responseListener);
        mainHandler.removeCallbacks(fetchWifiConnectStatusRunnable);
        mainHandler.removeCallbacks(updateProgressRunnable);
        // This assumes initData has run, because bindPlantViewModel is created there.
        bindPlantViewModel.getSendUserSecretLiveData().removeObserver(observer);
    }

    private void clearAnimation() {
        iv_animation1.clearAnimation();
        iv_animation2.clearAnimation();
        iv_conn_state.clearAnimation();
    }

    /**
     * A null message means the secret was sent successfully. Type 73 returns early because the
     * bind-result observer handles its notice and teardown after a delay.
     */
    private final Observer<String> observer = new Observer<String>() {
        @Override
        public void onChanged(String errorMsg) {
            if (bleType == 73) {
                return;
            }
            if (errorMsg == null) {
                SendSecretKeySuccessMonitor.notifySendSecretKeySuccess(true);
            } else {
                SendSecretKeySuccessMonitor.notifySendSecretKeySuccess(false);
            }

            // The BLE session is torn down before the page closes, once the secret-send result
            // arrives.
            LocalManager.destroy();
            finish();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag here means a later disconnect while hidden closes the page, unless the
        // flag is set again elsewhere.
        LocalUpgradeManager.getInstance().setLocalUpgrade(false);
    }
}
