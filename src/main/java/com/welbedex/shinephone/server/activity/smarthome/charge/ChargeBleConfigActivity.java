/*
 * Scans over Bluetooth LE for a charger and hands off to the connect screen once a device
 * advertises a name equal to the charger ID. onCreate inflates the layout, starts the search
 * animation and builds the scan helper. It then requests Bluetooth permission, checks that
 * location services are on and requests location permission before scanning starts. A 30-second
 * timeout posted on the main handler stops the scan and opens the not-found screen. stopScan
 * clears the animation, the scan and that timeout together, and it runs on a match, on back and on
 * destroy.
 */
package com.welbedex.shinephone.server.activity.smarthome.charge;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.welbedex.local.ble.BleScanHelper;
import com.welbedex.local.charge.ChargeBleDevice;
import com.welbedex.power.utils.AnimUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.ActivityBleChargeConfigBinding;
import com.welbedex.shinephone.server.activity.smarthome.charge.bleconfig.ChargeConfigBaseActivity;
import com.welbedex.shinephone.server.balcony.activity.NotFoundBleActivity;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.LocalUtil;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;

public class ChargeBleConfigActivity extends ChargeConfigBaseActivity {

    /**
     * The handler uses the main looper, so the timeout runs on the UI thread and can start
     * activities and finish this one.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String chargeId;
    private ActivityBleChargeConfigBinding binding;
    /**
     * This fires only if no matching device cancelled it first through stopScan.
     */
    private final Runnable searchTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            bleScanHelper.stopScan();
            NotFoundBleActivity.start(ChargeBleConfigActivity.this, 62, chargeId);
            finish();
        }
    };
    private BleScanHelper bleScanHelper;


    public static void start(Context context, String chargeId) {
        Intent intent = new Intent(context, ChargeBleConfigActivity.class);
        intent.putExtra("chargeId", chargeId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBleChargeConfigBinding.inflate(getLayoutInflater());
        chargeId = getIntent().getStringExtra("chargeId");
        setContentView(binding.getRoot());
        initViews();
        initData();
    }

    private void initData() {
        bleScanHelper = new BleScanHelper();
        bleScanHelper.init(this, new BleScanHelper.WelbedexBleScanCallback<ChargeBleDevice>() {

            @Override
            public void onScanResult(ChargeBleDevice scanResult) {
                Log.e("ble", "onScanResult: " + scanResult.getName());
                // The extra is re-read on every result, so each comparison uses the ID the screen
                // was launched with.
                chargeId = getIntent().getStringExtra("chargeId");
                // Checking for null first means a missing extra never matches; the name comparison
                // is exact and case-sensitive.
                if (null != chargeId && chargeId.equals(scanResult.getName())) {
                    stopScan();
                    Log.e("ble", "onScanResult: 跳转连接");
                    ConnectChargeBleActivity.start(ChargeBleConfigActivity.this, chargeId, scanResult);
                    finish();
                }
            }

            @Override
            public ChargeBleDevice newInstance(BluetoothDevice device, String address, int rssi, byte[] scanRecord) {
                return new ChargeBleDevice(device, address, rssi, scanRecord);
            }
        });

        // Refusing Bluetooth permission closes the screen; granting it moves on to the
        // location-services check.
        RequestPermissionHub.requestBLEPermission(getSupportFragmentManager(), hasBlePermission -> {
            if (hasBlePermission) {
                openGPS();
            } else {
                finish();
            }
        });
    }

    private void openGPS() {
        // A scan needs location services to be on. When they are off, the dialog either opens the
        // settings page or closes the screen, and no scan starts from this branch.
        if (LocalUtil.checkGPSIsOpen(this)) {
            try {
                RequestPermissionHub.requestLocationPermission(getSupportFragmentManager(), hasLocationPermission -> {
                    // If location permission is refused, no scan starts and no timeout is posted,
                    // while the animation keeps running.
                    if (hasLocationPermission) {
                        scanBle();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            CircleDialogUtils.showCommentDialog(ChargeBleConfigActivity.this,
                    getString(R.string.温馨提示),
                    getString(R.string.utf_open_gprs),
                    v -> LocalUtil.goToOpenGPS(ChargeBleConfigActivity.this),
                    v -> finish(),
                    false
            );
        }
    }

    /**
     * 开始蓝牙搜索，30秒未找到则超时
     */
    private void scanBle() {
        bleScanHelper.startScanLeDevice();
        // The timeout is posted only after the scan starts, with a delay of 30000 ms.
        mainHandler.postDelayed(searchTimeOutRunnable, 30000);
    }


    private void initViews() {
        binding.title.tvTitle.setText("");
        binding.title.ivBack.setImageResource(R.drawable.icon_close);
        binding.title.ivBack.setOnClickListener(v -> finish());

        showSearchAnimation();
    }

    /**
     * 显示蓝牙搜索动画
     */
    private void showSearchAnimation() {
        AnimUtils.scaleAnimation(binding.ivBleState);
        AnimUtils.startAnimSpread1(binding.ivAnimation1);
        AnimUtils.startAnimSpread2(binding.ivAnimation2);
    }

    @Override
    public void onBackPressed() {
        // stopScan runs here and again from onDestroy; removing a callback that was already
        // removed has no effect.
        super.onBackPressed();
        stopScan();
    }

    private void stopScan() {
        clearAnimation();
        bleScanHelper.stopScan();
        mainHandler.removeCallbacks(searchTimeOutRunnable);
    }

    /**
     * 清除蓝牙搜索动画
     */
    private void clearAnimation() {
        binding.ivBleState.clearAnimation();
        binding.ivAnimation1.clearAnimation();
        binding.ivAnimation2.clearAnimation();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 102 reruns the whole chain from the Bluetooth permission step,
        // whatever the result code is.
        if (requestCode == 102) {
            RequestPermissionHub.requestBLEPermission(getSupportFragmentManager(), hasBlePermission -> {
                if (hasBlePermission) {
                    openGPS();
                } else {
                    finish();
                }
            });
        }
        // For request code 1, RESULT_OK starts scanning directly and skips the permission steps;
        // any other result opens the not-found screen without finishing this one.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                scanBle();
            } else {
                NotFoundBleActivity.start(this, 62, chargeId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping here ensures the timeout can no longer fire against a destroyed activity.
        stopScan();
    }

}
