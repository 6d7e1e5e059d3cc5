/*
 * Connects to a charger over Bluetooth Low Energy while showing a progress screen. initData builds
 * a BleClient for the ChargeBleDevice passed in the intent and installs it as LocalManager's
 * shared client, the same client that ChargeSetUpNetProgressActivity reads through
 * LocalManager.getClient(); it then starts the connect. connectCallback drives the screen: the
 * start begins a 100 ms progress tick, success opens ChargeConfigByBleActivity with the device
 * address and charge id and closes this screen, and failure shows the retry layout. Back, cancel
 * and the close icon stop the tick and call LocalManager.destroy().
 */
package com.welbedex.shinephone.server.activity.smarthome.charge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.local.ConnectCallback;
import com.welbedex.local.LocalManager;
import com.welbedex.local.ble.BleClient;
import com.welbedex.local.charge.ChargeBleDevice;
import com.welbedex.power.utils.AnimUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.ActivityConnectChargeBleBinding;
import com.welbedex.shinephone.server.activity.smarthome.charge.bleconfig.ChargeConfigBaseActivity;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.galrenex.app.blesdk.bleservice.IBleCallBack;
import com.galrenex.app.blesdk.bleservice.IBleService;
import com.galrenex.app.blesdk.listener.IConnectChange;
import com.galrenex.app.blesdk.utils.BleServiceLocater;

public class ConnectChargeBleActivity extends ChargeConfigBaseActivity implements View.OnClickListener {

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private int progress = 0;

    private ActivityConnectChargeBleBinding mBinding;
    private BleClient bleClient;
    private ChargeBleDevice bleDevice;
    private String chargeId;

    /**
     * This ticks every 100 ms. Progress stops at 99, about 9.9 s after starting from 0, but the
     * ticks keep posting until a success, a failure or a back press removes them.
     */
    private final Runnable runnable = () -> {
        if (progress < 99) {
            progress += 1;
        }
        updateProgress();
    };
    /**
     * Only this callback is passed to bleClient.connect; onStartConnect posts the first tick, so
     * progress advances only after the client reports the start.
     */
    private final ConnectCallback connectCallback = new ConnectCallback() {

        @Override
        public void onStartConnect() {
            updateProgress();
        }

        @Override
        public void onConnectSuccess() {
            // The tick is removed before leaving, so no progress update runs on a finishing
            // screen.
            mainHandler.removeCallbacks(runnable);
            ChargeConfigByBleActivity.start(ConnectChargeBleActivity.this, bleDevice.getAddress(), chargeId);
            ConnectChargeBleActivity.this.finish();
        }

        @Override
        public void onConnectFail(int errorCode) {
            Log.e("ble", "连接失败" + errorCode);
            connectFail(errorCode);
        }
    };

    /**
     * The device is stored as an extra that initData reads back with getSerializableExtra and
     * casts, so ChargeBleDevice must stay Serializable.
     */
    public static void start(Context context, String chargeId, ChargeBleDevice bleDevice) {
        Intent intent = new Intent(context, ConnectChargeBleActivity.class);
        intent.putExtra("chargeBleDevice", bleDevice);
        intent.putExtra("chargeId", chargeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityConnectChargeBleBinding.inflate(getLayoutInflater());
        chargeId = getIntent().getStringExtra("chargeId");
        setContentView(mBinding.getRoot());
        mBinding.title.tvTitle.setText("");
        mBinding.title.ivBack.setImageResource(R.drawable.icon_close);
        mBinding.title.ivBack.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.tvRetry.setOnClickListener(this);

        initData();
    }

    protected void initData() {
        bleDevice = (ChargeBleDevice) getIntent().getSerializableExtra("chargeBleDevice");
        // The service UUID and one characteristic are fixed here, and the same characteristic is
        // given for both rx and rxTx.
        bleClient = new BleClient.Builder()
                .serviceUuid("0000ffff-0000-1000-8000-00805f9b34fb")
                .rxCharUuid("0000ff01-0000-1000-8000-00805f9b34fb")
                .rxTxCharUuid("0000ff01-0000-1000-8000-00805f9b34fb")
                .build(bleDevice);
        // Replaces LocalManager's shared client, so later screens that call
        // LocalManager.getClient() use this device's client.
        LocalManager.setClient(bleClient);
        startConnect();
    }

    private void connectFail(int errorCode) {
        mBinding.clConnBle.setVisibility(View.GONE);
        mBinding.clFail.setVisibility(View.VISIBLE);
        mainHandler.removeCallbacks(runnable);
        // Every failure switches to the failure layout and stops the tick; error code 1 also shows
        // the device_binded_tip hint.
        if (errorCode == 1) {
            IKnowDialog2.show(getSupportFragmentManager(), getString(R.string.hint), getString(R.string.device_binded_tip));
        }
    }

    private void connectDevice() {
        BleServiceLocater.getService(IBleService.class).setiConnectChange(new IConnectChange() {

            @Override
            public void onChange(String s) {
                System.out.println("result---:" + s);
                if (s.equals("DISCONNECTED")) {
                    AppToastUtils.toast("Bluetooth has been disconnected");
                    finish();
                }
            }
        });
        BleServiceLocater.getService(IBleService.class).connectDevice(bleDevice.getAddress(), new IBleCallBack() {
            @Override
            public void onSuccess() {
                System.out.println("connection succeeded");

                new Thread(() -> {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(() -> ChargeConfigByBleActivity.start(ConnectChargeBleActivity.this, bleDevice.getAddress(), chargeId));
                }).start();

            }

            @Override
            public void onFail(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

    }

    private void updateProgress() {
        // %d%% prints the number followed by a literal percent sign, so progress 42 reads as the
        // connecting text followed by "42%"; each call posts one more tick.
        mBinding.tvConnBleProgress.setText(String.format("%s %d%%", getString(R.string.connecting_bluetooth), progress));
        mainHandler.postDelayed(runnable, 100);
    }

    @Override
    public void onBackPressed() {
        // The superclass call runs first, then the tick is removed and LocalManager.destroy() is
        // called; cancel and the close icon also come through here.
        super.onBackPressed();
        mainHandler.removeCallbacks(runnable);
        LocalManager.destroy();
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.tvRetry) {
            // Retry reuses the same bleClient; startConnect resets the progress to 0.
            startConnect();
        } else if (v == mBinding.tvCancel) {
            onBackPressed();
        } else if (v == mBinding.title.ivBack) {
            onBackPressed();
        }
    }

    private void startConnect() {
        AnimUtils.startAnimSpread1(mBinding.ivAnimation1);
        AnimUtils.startAnimSpread2(mBinding.ivAnimation2);
        AnimUtils.scaleAnimation(mBinding.ivConnState);
        mBinding.clConnBle.setVisibility(View.VISIBLE);
        mBinding.clFail.setVisibility(View.GONE);

        // Progress is reset before connecting, but ticks begin only when the callback reports
        // onStartConnect.
        progress = 0;
        bleClient.connect(connectCallback);
    }


}
