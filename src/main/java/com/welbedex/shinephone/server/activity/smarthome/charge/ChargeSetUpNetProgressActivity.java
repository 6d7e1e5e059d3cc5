/*
 * Sends a Wi-Fi name and password to a charger over the shared LocalManager client and shows a
 * progress screen until the charger answers or the wait runs out. onCreate reads the extras and
 * registers responseListener, connects first if the client is not already connecting, and starts
 * the setup either at once or from onConnectSuccess. startSetupNet sends the command and starts a
 * 1.5-second tick that raises the percentage; a decoded reply either opens
 * ChargeConfigFinshActivity or switches to the failure layout, which offers retry, a reason and
 * cancel. A Bluetooth disconnect monitor tied to the lifecycle shows a dialog or closes the
 * screen.
 */
package com.welbedex.shinephone.server.activity.smarthome.charge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Lifecycle;

import com.welbedex.local.ConnectCallback;
import com.welbedex.local.ErrorCode;
import com.welbedex.local.LocalManager;
import com.welbedex.local.ResponseListener;
import com.welbedex.local.ble.BleDisconnectMonitor;
import com.welbedex.power.utils.AnimUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.ActivityChargeSetupProgressBinding;
import com.welbedex.shinephone.server.activity.smarthome.ChargeConfigFinshActivity;
import com.welbedex.shinephone.server.activity.smarthome.charge.bleconfig.ChargeConfigBaseActivity;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.galrenex.app.blesdk.fishleap.QuecDecoderManager;
import com.galrenex.app.blesdk.fishleap.listener.IParseListener;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ChargeSetUpNetProgressActivity extends ChargeConfigBaseActivity implements View.OnClickListener {

    private ActivityChargeSetupProgressBinding binding;
    private String wifiName;
    private String wifiPassword;
    private String macAddress;
    private String chargeId;

    private static final String KEY_WIFI_NAME = "key_wifi_name";
    private static final String KEY_WIFI_PASSWORD = "key_wifi_password";
    /**
     * Ticks run on the main thread, so they can update views; setupSuccess, showFail and onDestroy
     * each remove updateProgressRunnable from this handler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private int progress = 0;
    /**
     * True while the connect started in initData is pending; in that case onConnectSuccess, not
     * initView, starts the setup.
     */
    private boolean waitingForConnect;


    /**
     * Timeout: starting from 0, the value reaches 95 after 95 ticks of 1.5 s, about 142.5 s; the
     * next tick finds 95, sets 99 and fails instead of reposting, so the failure layout appears
     * about 144 s after the start.
     */
    private final Runnable updateProgressRunnable = () -> {
        if (progress < 95) {
            progress += 1;
        } else {
            progress = 99;
            //超时
            showFail();
            return;
        }
        updateProgress();
    };

    /**
     * 发送指令时Id
     */
    private static final class SET_UP_NET_PROGRESS_SEND_IDS {
        /**
         * These ids tag outgoing messages and are matched in responseListener; only
         * WIFI_AND_PASSWORD is sent in this class, and the other two are only matched.
         */
        private static final String WIFI_AND_PASSWORD = "wifi_and_password";
        private static final String WIFI_STATUS = "wifi_status";
        private static final String VERSION = "version";
    }

    /**
     * mac and chargeId use plain string keys and the Wi-Fi pair uses the KEY_ constants; onCreate
     * and initData read back the same keys.
     */
    public static void start(Context context, String mac, String chargeId, String wifiName, String wifiPassword) {
        Intent intent = new Intent(context, ChargeSetUpNetProgressActivity.class);
        intent.putExtra(KEY_WIFI_NAME, wifiName);
        intent.putExtra(KEY_WIFI_PASSWORD, wifiPassword);
        intent.putExtra("chargeId",chargeId);
        intent.putExtra("macAddress",mac);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chargeId = getIntent().getStringExtra("chargeId");
        macAddress = getIntent().getStringExtra("macAddress");
        binding = ActivityChargeSetupProgressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initData must run before initView. It reads the Wi-Fi name and password, registers the
        // response listener and sets waitingForConnect; initView sends the command only when no
        // connect is pending.
        initData();
        initView();
    }

    protected void initView() {
        binding.tvRetry.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.tvFailReason.setOnClickListener(this);
        binding.title.tvTitle.setText("");
        binding.title.ivBack.setImageResource(R.drawable.icon_close);
        binding.title.ivBack.setOnClickListener(v -> onBackPressed());
        if (!waitingForConnect) {
            startSetupNet();
        }
    }

    protected void initData() {
        wifiName = getIntent().getStringExtra(KEY_WIFI_NAME);
        wifiPassword = getIntent().getStringExtra(KEY_WIFI_PASSWORD);

        LocalManager.getClient().addResponseListener(responseListener);
        // The decoder receives this activity as its context before any reply is parsed.
        QuecDecoderManager.getInstance().setContext(this);

        // When isConnecting reports false, a new connect is made and the flag makes initView wait;
        // otherwise initView sends the command at once.
        if (!LocalManager.getClient().isConnecting()) {
            connect();
            waitingForConnect = true;
        }

        initMonitor();
    }

    private void connect() {
        LocalManager.getClient().connect(new ConnectCallback() {
            @Override
            public void onStartConnect() {
                Mydialog.Show(ChargeSetUpNetProgressActivity.this);
            }

            @Override
            public void onConnectSuccess() {
                Mydialog.Dismiss();
                // Needed because initView skipped the setup while this connect was pending.
                startSetupNet();
            }

            @Override
            public void onConnectFail(int errorCode) {
                Mydialog.Dismiss();
                //连接失败，直接显示失败页面
                showFail();
            }
        });
    }


    /**
     * 监听连接状态
     */
    private void initMonitor() {
        // Tied to this lifecycle: on a disconnect, a resumed screen shows the reconnect dialog,
        // and a screen in any other state simply finishes.
        BleDisconnectMonitor.watch(getLifecycle(), () -> {
            if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                showBleDisconnectDialog();
            } else {
                finish();
            }
        });
    }

    /**
     * 配网返回信息的接收类
     */
    private final ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onSuccess(String sendId, byte[] bin) {
            // Replies to any of the three ids go to the decoder; replies tagged with any other id
            // are ignored.
            switch (sendId) {
                case SET_UP_NET_PROGRESS_SEND_IDS.WIFI_AND_PASSWORD:
                case SET_UP_NET_PROGRESS_SEND_IDS.WIFI_STATUS:
                case SET_UP_NET_PROGRESS_SEND_IDS.VERSION:
                    QuecDecoderManager.getInstance().packetSlice(bin, new IParseListener() {
                        @Override
                        public void onResult(Map<Integer, Object> result) {
                            // Keys are tested in a fixed order: 1000 means success, then 1003,
                            // 1004, 1005 and 1002 each toast their string value and fail; a map
                            // with none of them leaves the progress running, so the timeout still
                            // applies.
                            if (result.containsKey(1000)) {
                                /**
                                 * 配网成功
                                 */
                                setupSuccess();
                            } else if (result.containsKey(1003)) {
                                toast((String) result.get(1003));
                                showFail();
                            } else if (result.containsKey(1004)) {
                                toast((String) result.get(1004));
                                showFail();
                            } else if (result.containsKey(1005)) {
                                toast((String) result.get(1005));
                                showFail();
                            } else if (result.containsKey(1002)) {
                                toast((String) result.get(1002));
                                showFail();
                            }
                        }
                    });
                    break;
            }
        }

        @Override
        public void onFail(ErrorCode errorCode, String reason) {
            // The reason string is compared with the three ids; a match finishes the screen, and
            // any other reason leaves the progress running until the timeout.
            switch (reason) {
                case SET_UP_NET_PROGRESS_SEND_IDS.WIFI_AND_PASSWORD:
                case SET_UP_NET_PROGRESS_SEND_IDS.WIFI_STATUS:
                case SET_UP_NET_PROGRESS_SEND_IDS.VERSION:
                    finish();
                    break;
            }
        }
    };

    private void setupSuccess() {
        binding.ivConnState.setImageResource(R.drawable.ic_power_conn_ble_success);
        // The tick is removed before progress is set to 100, and the label is written directly,
        // because updateProgress would post another tick.
        mainHandler.removeCallbacks(updateProgressRunnable);
        progress = 100;
        binding.tvConnNetProgress.setText(getString(R.string.connecting_wifi) + " " + progress + "%");
        configFinish();
    }

    private void configFinish() {
        Intent intent = new Intent(this, ChargeConfigFinshActivity.class);
        // The finish screen receives the id under "chargingId", not "chargeId".
        intent.putExtra("chargingId", chargeId);
        startActivity(intent);
        finish();
    }

    /**
     * 显示失败
     */
    private void showFail() {
        // Removing the tick stops later progress updates and the timeout branch while the failure
        // layout is shown.
        mainHandler.removeCallbacks(updateProgressRunnable);
        binding.clConnNet.setVisibility(View.GONE);
        binding.clFail.setVisibility(View.VISIBLE);
        clearAnimation();
    }

    private void showBleDisconnectDialog() {
        new HintDialogV2.Builder()
                .title(getString(R.string.ble_disconnected))
                .hint(getString(R.string.please_reboot_ble))
                .importance(true)
                .hintGravity(Gravity.CENTER)
                .onConfirmClickListener(view -> {
                    // Confirming opens ChargeNetWorkActivity with FLAG_ACTIVITY_CLEAR_TOP, so
                    // activities above an existing instance in the task are cleared, and then this
                    // screen finishes.
                    Intent intent = new Intent(this, ChargeNetWorkActivity.class);
                    intent.putExtra("chargeId", chargeId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                })
                .createDialog()
                .show(getSupportFragmentManager(), HintDialogV2.class.getName());
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvRetry) {
            // Retry resends the same name and password and restarts the progress from 0.
            startSetupNet();
        } else if (v == binding.tvCancel) {
            // Cancel returns to ChargeConfigByBleActivity, clearing the activities above it, and
            // finishes this screen.
            Intent intent = new Intent(this, ChargeConfigByBleActivity.class);
            intent.putExtra("chargeId",chargeId);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (v == binding.tvFailReason) {
            showFailReasonDialog();
        }
    }

    /**
     * 显示失败原因
     */
    private void showFailReasonDialog() {
        IKnowDialog.show(getSupportFragmentManager(), getString(R.string.error_reason),
                getString(R.string.set_up_wifi_failed_reason));
    }

    /**
     * 开始配网
     */
    private void startSetupNet() {
        // Resetting to 0 and swapping the failure layout for the progress layout lets this method
        // serve as both the first run and the retry path.
        progress = 0;
        binding.clConnNet.setVisibility(View.VISIBLE);
        binding.clFail.setVisibility(View.GONE);
        AnimUtils.startAnimSpread1(binding.ivAnimation1);
        AnimUtils.startAnimSpread2(binding.ivAnimation2);
        Animation scaleAnimation =
                AnimationUtils.loadAnimation(this, R.anim.scale_pair);
        binding.ivConnState.startAnimation(scaleAnimation);
        // The command is sent before the first tick is posted; the label shows 0% until that tick
        // runs 1.5 s later.
        sendWifiNameAndPassword();
        updateProgress();
    }

    /**
     * 更新进度值
     */
    private void updateProgress() {
        binding.tvConnNetProgress.setText(getString(R.string.connecting_wifi) + " " + progress + "%");
        // Each call posts one tick, and the runnable calls back here, so the chain runs until a
        // removeCallbacks or the timeout branch ends it.
        mainHandler.postDelayed(updateProgressRunnable, 1500);
    }

    /**
     * 发送配网指令
     */
    private void sendWifiNameAndPassword() {
        // The decoder buffer is cleared so that parsing of this reply starts from empty.
        QuecDecoderManager.getInstance().clearBuffer();
        // Name and password are joined by a comma, followed by a NUL, CR and LF, then encoded as
        // UTF-8.
        String s = "AT+QSTAAPINFO=" + wifiName
                + "," + wifiPassword + "\0\r\n";
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // The last argument, 60 * 1000 = 60000, goes to the client with the message; the on-screen
        // timeout is separate and is driven by the tick.
        LocalManager.getClient().sendBytesMsg(SET_UP_NET_PROGRESS_SEND_IDS.WIFI_AND_PASSWORD, bytes, 60 * 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearAnimation();
        // Unregistering keeps replies from reaching this destroyed activity's views, and removing
        // the tick does the same for the timer.
        LocalManager.removeResponseListener(responseListener);
        mainHandler.removeCallbacks(updateProgressRunnable);
    }

    private void clearAnimation() {
        binding.ivAnimation1.clearAnimation();
        binding.ivAnimation2.clearAnimation();
        binding.ivConnState.clearAnimation();
    }


}
