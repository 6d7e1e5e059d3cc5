/*
 * Connects to a chosen Bluetooth device, animates a connect screen with a self-ticking percentage,
 * and routes the user onward once the link is up. The device and a type code arrive through
 * start(). initData builds a BleClient, sets its user key, registers it with LocalManager and
 * attaches the response listener; initView then calls startConnect. On success the flow either
 * opens Wi-Fi selection or, in local upgrade mode, asks the device for its upgrade progress and
 * picks the firmware screen or the upgrade-info screen from the reply. A failure swaps in the
 * retry layout, and back, cancel and onDestroy each stop the ticker.
 */
package com.welbedex.shinephone.server.balcony.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.local.ConnectCallback;
import com.welbedex.local.ErrorCode;
import com.welbedex.local.LocalManager;
import com.welbedex.local.ResponseListener;
import com.welbedex.local.ble.BleClient;
import com.welbedex.local.ble.bean.BleDevice;
import com.welbedex.local.protocol.version6.Protocol0X19;
import com.welbedex.power.utils.AnimUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.upgrade.CheckUpgradeInfoActivity;
import com.welbedex.shinephone.server.balcony.upgrade.FirmwareUpgradeActivity;
import com.welbedex.shinephone.server.balcony.upgrade.manager.LocalUpgradeManager;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;

public class ConnectBleActivity extends BaseBalconyActivity implements View.OnClickListener {

    private static final String KEY_BLE_DEVICE = "key_ble_device";
    private static final String KEY_BLE_TYPE = "key_ble_type";
    private ConstraintLayout cl_conn_ble;
    private ConstraintLayout cl_fail;
    private TextView tv_conn_ble_progress;
    private TextView tv_retry;
    private TextView tv_cancel;
    private ImageView mIvAnimation1;
    private ImageView mIvAnimation2;
    private ImageView ivConnState;
    private TextView tv_title_1;
    private TextView tv_net;
    private TextView tv_tips;

    public static void start(Context context, BleDevice bleDevice, int bleType) {
        Intent intent = new Intent(context, ConnectBleActivity.class);
        intent.putExtra(KEY_BLE_DEVICE, bleDevice);
        intent.putExtra(KEY_BLE_TYPE, bleType);
        context.startActivity(intent);
    }


    /**
     * Bound to the main looper so the progress runnable can touch views; removing the runnable
     * only works through this same handler instance.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shown percentage; startConnect resets it to 0 on every attempt.
     */
    private int progress = 0;
    /**
     * One tick of the progress loop: it adds one while below 99, so the text stops at 99% and
     * never shows 100. It then calls updateProgress, which posts this runnable again 100 ms later,
     * so the loop runs until removeCallbacks is called.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (progress < 99) {
                progress++;
            }
            updateProgress();
        }
    };
    private BleClient bleClient;
    private BleDevice bleDevice;
    /**
     * Type code chosen in initData; it drives the routing, the failure tips and the upgrade-info
     * argument.
     */
    private int bleType;
    private ConnectCallback connectCallback = new ConnectCallback() {
        // The first updateProgress call here starts the self-posting progress loop.
        @Override
        public void onStartConnect() {
            // 连接开始
            updateProgress();
        }

        // Type 108 is checked first, so it skips the upgrade query even in local upgrade mode.
        // Other types query upgrade progress only in that mode and otherwise go straight to Wi-Fi
        // selection.
        @Override
        public void onConnectSuccess() {
            // 连接成功

            if (bleType == 108) { // 抄表器直接跳转到配网页
                setNet();
                return;
            }

            if (LocalUpgradeManager.getInstance().isLocalUpgrade()) {
                // 检测是否在升级中
                checkUpgradeProgress();
                return;
            }


            setNet();
        }

        @Override
        public void onConnectFail(int errorCode) {
            connectFail(errorCode);
        }
    };
    /**
     * Switches to the failure layout and stops the ticker. Only error code 1 shows a dialog: its
     * text is set for types 61, 72, 73, 83 and 66, and any other type gets the dialog with empty
     * text. Other error codes just leave the retry layout visible.
     */
    private void connectFail(int errorCode) {
        cl_conn_ble.setVisibility(View.GONE);
        cl_fail.setVisibility(View.VISIBLE);
        mainHandler.removeCallbacks(runnable);

        if (errorCode == 1) {//设备被其它用户绑定，不能再添加
            String tips = "";
            if (bleType == 61 || bleType == 72 || bleType == 73 || bleType == 83) {
                tips = getString(R.string.power_当前设备已被他人绑定);
            } else if(bleType == 66) {
                tips = getString(R.string.groplug_connect_ble_error_tip);
            }
            IKnowDialog2.show(getSupportFragmentManager(),
                    getString(R.string.power_提示), tips);
        }
    }


    /**
     * Acts only on replies to the query sent by checkUpgradeProgress; any other send id just
     * dismisses the loading dialog.
     */
    private final ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onSuccess(String sendId, byte[] response) {
            Mydialog.Dismiss();

            // 判断设备是否在升级中
            if (SEND_ID_UPGRADE_PROGRESS.equals(sendId)) {
                // A parse failure leaves upgradeProgress at 0 without logging, e.g. "45" gives 45
                // while non-numeric text gives 0.
                String progress = Protocol0X19.readOneParamText(response);
                int upgradeProgress = 0;
                try {
                    upgradeProgress = Integer.parseInt(progress);
                    LocalManager.log("升级开始前升级进度=" + progress);
                } catch (Exception e) {

                }
                // If LocalUpgradeManager treats the value as an upgrade in progress, the firmware
                // screen resumes with it. Otherwise the type maps to the upgrade-info argument:
                // 73→0, 83→1, 61→2, 72→3, and any other type opens nothing.
                if (LocalUpgradeManager.isFirmwareUpgrading(upgradeProgress)) {
                    FirmwareUpgradeActivity.startForUpgrading(ConnectBleActivity.this, upgradeProgress);
                } else {
                    // 设备没在升级
                    if (bleType == 73) {
                        CheckUpgradeInfoActivity.start(ConnectBleActivity.this, 0);
                    } else if (bleType == 61) {
                        CheckUpgradeInfoActivity.start(ConnectBleActivity.this, 2);
                    } else if (bleType == 72) {
                        CheckUpgradeInfoActivity.start(ConnectBleActivity.this, 3);
                    } else if (bleType == 83) {
                        CheckUpgradeInfoActivity.start(ConnectBleActivity.this, 1);
                    }
                }
                // The page closes in both branches, even when no screen was opened.
                finish();
            }
        }

        // A failed query falls back to the same type mapping used when the reply shows no upgrade
        // in progress.
        @Override
        public void onFail(ErrorCode errorCode, String sendId) {
            Mydialog.Dismiss();

            // 判断设备是否在升级中
            if (SEND_ID_UPGRADE_PROGRESS.equals(sendId)) {
                if (bleType == 73) {
                    CheckUpgradeInfoActivity.start(ConnectBleActivity.this, 0);
                } else if (bleType == 61) {
                    CheckUpgradeInfoActivity.start(ConnectBleActivity.this, 2);
                } else if (bleType == 72) {
                    CheckUpgradeInfoActivity.start(ConnectBleActivity.this, 3);
                } else if (bleType == 83) {
                    CheckUpgradeInfoActivity.start(ConnectBleActivity.this, 1);
                }
                finish();
            }
        }
    };
    /**
     * Send id that ties the request from checkUpgradeProgress to its reply in responseListener.
     */
    private static final String SEND_ID_UPGRADE_PROGRESS = "send_id_upgrade_progress";

    @Override
    protected void initData() {
        // -1 when the extra is absent.
        int intentBleType = getIntent().getIntExtra(KEY_BLE_TYPE, -1);
        bleDevice = (BleDevice) getIntent().getSerializableExtra(KEY_BLE_DEVICE);
        // The device's type is the number after the first colon of its type text, e.g. "abc:72"
        // gives 72; an intent type of 108 overrides it.
        int deviceBleType = Integer.parseInt(bleDevice.getDeviceType().split(":")[1]);
        if (intentBleType == 108) {
            bleType = 108;
        } else {
            bleType = deviceBleType;
        }
        bleClient = new BleClient.Builder().build(bleDevice);

        // A logged-in user's power token becomes the key; otherwise an empty key is set.
        if (Cons.isLogin) {
            bleClient.setUserSecretKey(AppPrefsUtils.getPowerToken());
        } else {
            bleClient.setUserSecretKey("");
        }

        // Registers the client with LocalManager, which onBackPressed later destroys.
        LocalManager.setClient(bleClient);

        // Paired with the removal in onDestroy.
        bleClient.addResponseListener(responseListener);
    }

    /**
     * Shows a blocking dialog, which responseListener dismisses on either outcome, then sends the
     * request under SEND_ID_UPGRADE_PROGRESS.
     */
    private void checkUpgradeProgress() {
        Mydialog.Show(this);
        bleClient.sendBytesMsg(SEND_ID_UPGRADE_PROGRESS, Protocol0X19.newInstance(101).getBytes());
    }

    /**
     * Closes this page after opening Wi-Fi selection, so back does not return here.
     */
    private void setNet() {
        SelectWifiActivity.start(this, bleType);
        finish();
    }

    @Override
    protected void initView() {
        super.initView();

        cl_conn_ble = findViewById(R.id.cl_conn_ble);
        cl_fail = findViewById(R.id.cl_fail);
        tv_conn_ble_progress = findViewById(R.id.tv_conn_ble_progress);


        tv_retry = findViewById(R.id.tv_retry);
        tv_cancel = findViewById(R.id.tv_cancel);

        mIvAnimation1 = findViewById(R.id.iv_animation1);
        mIvAnimation2 = findViewById(R.id.iv_animation2);
        ivConnState = findViewById(R.id.iv_conn_state);

        tv_title_1 = findViewById(R.id.tv_title_1);
        tv_net = findViewById(R.id.tv_net);
        tv_tips = findViewById(R.id.tv_tips);

        tv_cancel.setOnClickListener(this);
        tv_retry.setOnClickListener(this);

        setTitleText("");

        setLeftIcon(R.drawable.icon_close);

        // Needs the animation views found above and the bleClient built in initData.
        startConnect();

        // Upgrade wording is used only in local upgrade mode and never for type 108, matching the
        // routing in onConnectSuccess.
        boolean showUpgradeStyle = LocalUpgradeManager.getInstance().isLocalUpgrade() && bleType != 108;
        tv_title_1.setText(showUpgradeStyle ? R.string.connect_device : R.string.add_device);
        tv_net.setText(showUpgradeStyle ? R.string.dont_leave_is_connecting : R.string.do_not_close_the_page);
        tv_tips.setText(showUpgradeStyle ? R.string.bring_your_phone_connect_device : R.string.close_to_device);
    }

    /**
     * Also serves the retry button: it restarts the animations, shows the connecting layout,
     * resets progress to 0 and reconnects with the same callback.
     */
    private void startConnect() {
        AnimUtils.startAnimSpread1(mIvAnimation1);
        AnimUtils.startAnimSpread2(mIvAnimation2);
        AnimUtils.scaleAnimation(ivConnState);

        cl_conn_ble.setVisibility(View.VISIBLE);
        cl_fail.setVisibility(View.GONE);
        progress = 0;

        bleClient.connect(connectCallback);
    }

    /**
     * Renders the label plus the percent, e.g. progress 42 shows the connecting text followed by "
     * 42%", then schedules the next tick.
     */
    private void updateProgress() {
        tv_conn_ble_progress.setText(String.format("%s %d%%", getString(R.string.connecting_bluetooth), progress));
        mainHandler.postDelayed(runnable, 100);
    }

    /**
     * Stops the ticker and destroys LocalManager after the default back handling; the cancel
     * button also comes here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mainHandler.removeCallbacks(runnable);
        LocalManager.destroy();
    }


    @Override
    public void onClick(View v) {
        if (v == tv_retry) {
            startConnect();
        } else if (v == tv_cancel) {
            onBackPressed();
        }
    }

    /**
     * Detaches the listener and the ticker so no reply or tick reaches this destroyed page.
     */
    @Override
    protected void onDestroy() {
        bleClient.removeResponseListener(responseListener);
        mainHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_ble;
    }
}
