/*
 * First step of connecting a plug: pressing Next walks through Bluetooth permission, Bluetooth
 * being on and, below Android 12, system location being on, and only when all pass opens the BLE
 * search screen. Each check either continues straight to the next or launches a system screen
 * through ActivityBridge and continues from its result. A refusal stops the chain so the user can
 * press again. Lifecycle-bound monitors close the page once a secret key has been sent
 * successfully or the Bluetooth link drops.
 */
package com.welbedex.shinephone.server.balcony.plug.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.welbedex.local.ConnectUtils;
import com.welbedex.local.ble.BleDisconnectMonitor;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.activity.SearchBleActivity;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.SendSecretKeySuccessMonitor;
import com.welbedex.shinephone.util.ActivityBridge;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;

public class ConnectGroplugStep1Activity extends BaseBalconyActivity implements View.OnClickListener {
    private TextView tv_next;

    public static void start(Context context) {
        Intent intent = new Intent(context, ConnectGroplugStep1Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        SendSecretKeySuccessMonitor.watch(getLifecycle(), new SendSecretKeySuccessMonitor.SendSecretKeySuccessCallback() {
            @Override
            public void sendSecretKeySuccess(boolean isSuccess) {
                // A false result leaves the page open, so the user can retry from here.
                if (isSuccess) {
                    //连接成功，关闭当前页面
                    finish();
                }
            }
        });
        BleDisconnectMonitor.watch(getLifecycle(), new BleDisconnectMonitor.BleDisconnectCallback() {
            @Override
            public void bleDisconnect() {
                //蓝牙断开，关闭当前页面
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        tv_next = findViewById(R.id.tv_next);
        tv_next.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA),
                12.0F));
        tv_next.setOnClickListener(this);
        setTitleText("");
    }

    @Override
    public void onClick(View view) {
        if (view == tv_next) {
            requestBluetoothPermissions();
        }
    }

    private void next() {
        SearchBleActivity.start(this, 66);
    }

    private void requestBluetoothPermissions() {
        RequestPermissionHub.requestBLEPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {
            @Override
            public void onResult(boolean allGranted) {
                // Denied permissions end the chain silently; pressing Next again restarts it.
                if (allGranted) {
                    requestOpenBluetooth();
                }
            }
        });
    }

    /**
     * On a device without BLE nothing happens and no message is shown. If Bluetooth is off, the
     * chain continues only on RESULT_OK, so declining the enable prompt ends it.
     */
    private void requestOpenBluetooth() {
        if (ConnectUtils.isSupportBle(this)) {
            if (ConnectUtils.isBluetoothOpen(this)) {
                openSystemLocationService();
            } else {
                ActivityBridge.startActivity(this, ConnectUtils.getOpenBluetoothIntent(), new ActivityBridge.OnActivityForResult() {
                    @Override
                    public void onActivityForResult(Context context, int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            openSystemLocationService();
                        }
                    }
                });
            }
        }
    }

    private void openSystemLocationService() {
        // Before Android 12 (API 31, S), BLE scan results require location services to be on, so
        // this check runs only below S.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (ConnectUtils.isSystemLocationEnable(this)) {
                next();
            } else {
                ActivityBridge.startActivity(this, ConnectUtils.getOpenSystemLocationServiceIntent(), new ActivityBridge.OnActivityForResult() {
                    @Override
                    public void onActivityForResult(Context context, int resultCode, Intent data) {
                        // The location screen's resultCode is ignored and the setting is read
                        // again, so the chain continues only if location was actually turned on.
                        if (ConnectUtils.isSystemLocationEnable(ConnectGroplugStep1Activity.this)) {
                            next();
                        }
                    }
                });
            }
        } else {
            next();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_groplug_step_1;
    }
}
