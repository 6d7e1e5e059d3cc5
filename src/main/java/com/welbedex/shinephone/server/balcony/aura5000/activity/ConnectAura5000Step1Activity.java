/*
 * Checks whether a device reached over the LAN is connected, and opens the plant list for it once
 * a status query succeeds. Without a serial number it forwards straight to
 * ConnectAura5000Step2Activity and closes. The next button resets an attempt counter and calls
 * getConnectStatus, which shows loading, counts the attempt and asks BalconyScanViewModel for the
 * status. The LiveData result then either ends the flow or schedules another query on mainHandler.
 * A secret-key success or a BLE disconnect closes the screen at any point.
 */
package com.welbedex.shinephone.server.balcony.aura5000.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.local.ble.BleDisconnectMonitor;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.mygro.PlantListActivity;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.SendSecretKeySuccessMonitor;
import com.welbedex.shinephone.server.balcony.viewmodel.BalconyScanViewModel;
import com.welbedex.shinephone.util.ViewUtils;

public class ConnectAura5000Step1Activity extends BaseBalconyActivity implements View.OnClickListener {

    private TextView tv_next;
    private BalconyScanViewModel balconyScanViewModel;
    private String deviceSn;
    /**
     * Counts the queries in the current round. A click resets it to 0 and getConnectStatus raises
     * it before each query, so it reads 1 during the first attempt.
     */
    private int readConnectStatusCount = 0;// 读取连接状态的次数

    private static final String KEY_DEVICE_SN = "key_device_sn";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Kept as a field so onDestroy can remove the exact instance that a failed query posted.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getConnectStatus();
        }
    };

    /**
     * Does not open this screen: it opens step 2 directly, which is the same path initData takes
     * when no serial number was passed.
     */
    public static void start(Context context) {
        ConnectAura5000Step2Activity.start(context);
    }

    /**
     * The serial passed here is what makes isFromLan true; a null or empty value makes initData
     * forward to step 2 instead.
     */
    public static void startForLan(Context context, String deviceSn) {
        Intent intent = new Intent(context, ConnectAura5000Step1Activity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);

        if (!isFromLan()) {
            ConnectAura5000Step2Activity.start(this);
            finish();
            // Returning here keeps the monitors and the observer from being registered on an
            // activity that is already finishing.
            return;
        }

        SendSecretKeySuccessMonitor.watch(getLifecycle(), new SendSecretKeySuccessMonitor.SendSecretKeySuccessCallback() {
            @Override
            public void sendSecretKeySuccess(boolean isSendSecretKeySuccess) {
                if (isSendSecretKeySuccess) {
                    finish();
                }
            }
        });

        BleDisconnectMonitor.watch(getLifecycle(), new BleDisconnectMonitor.BleDisconnectCallback() {
            @Override
            public void bleDisconnect() {
                finish();
            }
        });

        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory());
        balconyScanViewModel = viewModelProvider.get(BalconyScanViewModel.class);
        balconyScanViewModel.getLanConnectStatusLiveData()
                .observe(this, new Observer<Pair<Boolean, String>>() {
                    @Override
                    public void onChanged(Pair<Boolean, String> result) {
                        // Success needs second to be null and first to be true; anything else
                        // counts as a failure. Trace: attempt 1 fails with the count at 1, so a
                        // retry is posted after 3000 ms. Retries raise the count to 2, 3 and 4,
                        // and a failure at 4 stops the loop. That makes four queries about 3 s
                        // apart before the dialog appears.
                        if (result.second == null && result.first) {
                            hideLoading();
                            PlantListActivity.startForAura5000ForLan(ConnectAura5000Step1Activity.this, deviceSn);
                            finish();
                        } else {
                            if (readConnectStatusCount < 4) {
                                // Loading is not hidden while waiting, and getConnectStatus shows
                                // it again when the retry fires.
                                mainHandler.postDelayed(runnable, 3000);
                            } else {
                                // The round is over here. Tapping next again resets the counter
                                // and starts a fresh round of four.
                                hideLoading();

                                new HintDialogV2.Builder()
                                        .title(getString(R.string.连接失败))
                                        .hint(getString(R.string.please_check_lan_connect_fail_hint))
                                        .createDialog()
                                        .show(getSupportFragmentManager(), HintDialogV2.class.getName());
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Drops any pending retry so getConnectStatus cannot fire after the activity is destroyed.
        mainHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_aura_5000_step_1;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_next = this.findViewById(R.id.tv_next);
        tv_next.setBackground(ViewUtils.createShape(this, this.getResources().getColor(R.color.color_378FFA), 12));
        tv_next.setOnClickListener(this);

        setTitleText("");
    }

    @Override
    public void onClick(View v) {
        if (v == tv_next) {
            if (isFromLan()) {
                readConnectStatusCount = 0;
                getConnectStatus();
            } else {
                ConnectAura5000Step2Activity.start(this);
            }
        }
    }

    private void getConnectStatus() {
        showLoading();
        readConnectStatusCount++;

        balconyScanViewModel.getLanConnectStatus(deviceSn);
    }

    private boolean isFromLan() {
        // A null and an empty serial both count as not coming from the LAN.
        return !TextUtils.isEmpty(deviceSn);
    }
}
