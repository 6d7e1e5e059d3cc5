/*
 * Shows a confirm toggle and a next button. Next runs a fixed chain: BLE permission, then turning
 * Bluetooth on, then turning system location on below Android 12, and finally opening
 * SearchBleActivity. While the toggle is off, next first shows a boot prompt dialog. Confirming
 * that dialog turns the toggle on and starts the same chain. The screen closes itself when a
 * secret-key-success broadcast reports success or when BLE disconnects.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbedex.local.ConnectUtils;
import com.welbedex.local.ble.BleDisconnectMonitor;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.activity.SearchBleActivity;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.nexa2000.dialog.ConnectNexa2000BootPromptDialog;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.SendSecretKeySuccessMonitor;
import com.welbedex.shinephone.util.ActivityBridge;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;

public class ConnectNexa2000Step2Activity extends BaseBalconyActivity implements View.OnClickListener {

    private TextView tv_next;
    private ImageView iv_select;
    private LinearLayout ll_enable_next;

    /**
     * 是否允许点击下一步按钮
     */
    private boolean isCanNext;

    public static void start(Context context) {
        Intent intent = new Intent(context, ConnectNexa2000Step2Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Both monitors are bound to getLifecycle(), so they unregister themselves when this
        // activity is destroyed.
        SendSecretKeySuccessMonitor.watch(getLifecycle(), new SendSecretKeySuccessMonitor.SendSecretKeySuccessCallback() {
            @Override
            public void sendSecretKeySuccess(boolean isSendSecretKeySuccess) {
                // A false result leaves the screen open, so the user can retry from here.
                if (isSendSecretKeySuccess) {
                    finish();
                }
            }
        });
        BleDisconnectMonitor.watch(getLifecycle(), new BleDisconnectMonitor.BleDisconnectCallback() {
            @Override
            public void bleDisconnect() {
                // Any BLE disconnect closes this step, whatever its state.
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        tv_next = findViewById(R.id.tv_next);
        ll_enable_next = findViewById(R.id.ll_enable_next);
        iv_select = findViewById(R.id.iv_select);
        // The button background is drawn in code: createShape gets color_378FFA and a corner value
        // of 12.
        tv_next.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 12));
        tv_next.setOnClickListener(this);
        ll_enable_next.setOnClickListener(this);
        setTitleText("");
        // On a fresh start isCanNext is false, so the unselected icon is shown first.
        showUI(isCanNext);
    }

    /**
     * Changes only the check icon. tv_next stays clickable either way, and onClick decides what a
     * tap does.
     */
    private void showUI(boolean isCanNext) {
        if (isCanNext) {
            iv_select.setImageResource(R.drawable.ic_select_2);
        } else {
            iv_select.setImageResource(R.drawable.ic_unselect_2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_nexa_2000_step_2;
    }

    @Override
    public void onClick(View v) {
        if (v == tv_next) {
            if (isCanNext) {
                // With the toggle on, the tap goes straight into the permission chain.
                requestBluetoothPermissions();
            } else {
                // With the toggle off, the dialog's onNext also sets isCanNext, so later taps skip
                // the dialog.
                ConnectNexa2000BootPromptDialog.show(getSupportFragmentManager(), new ConnectNexa2000BootPromptDialog.OnNextListener() {
                    @Override
                    public void onNext() {
                        isCanNext = true;
                        showUI(isCanNext);
                        requestBluetoothPermissions();
                    }
                });
            }
        } else if (v == ll_enable_next) {
            // Tapping the row flips the state, so the user can turn it back off even after
            // confirming the dialog.
            isCanNext = !isCanNext;
            showUI(isCanNext);
        }
    }

    /**
     * End of the chain, reached only after the permission, Bluetooth and location checks all pass.
     * The value 72 is passed on unchanged.
     */
    private void next() {
        SearchBleActivity.start(this, 72);
    }

    private void requestBluetoothPermissions() {
        RequestPermissionHub.requestBLEPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {
            @Override
            public void onResult(boolean isGranted) {
                // A denial ends the chain with no message, and the user has to tap next again.
                if (isGranted) {
                    requestOpenBluetooth();
                }
            }
        });
    }

    private void requestOpenBluetooth() {
        // On devices without BLE support the chain stops here and nothing is shown.
        if (ConnectUtils.isSupportBle(this)) {
            if (ConnectUtils.isBluetoothOpen(this)) {
                openSystemLocationService();
            } else {
                // Opens the system enable-Bluetooth request. Only RESULT_OK goes on, so cancelling
                // stops the chain.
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
        // Below Android 12 (API S), BLE scanning needs system location turned on. From S on, this
        // check is skipped and the search starts directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (ConnectUtils.isSystemLocationEnable(this)) {
                next();
            } else {
                ActivityBridge.startActivity(this, ConnectUtils.getOpenSystemLocationServiceIntent(), new ActivityBridge.OnActivityForResult() {
                    @Override
                    public void onActivityForResult(Context context, int resultCode, Intent data) {
                        // The resultCode is ignored and the location setting is read again
                        // instead. If it is still off, the chain stops.
                        if (ConnectUtils.isSystemLocationEnable(ConnectNexa2000Step2Activity.this)) {
                            next();
                        }
                    }
                });
            }
        } else {
            next();
        }
    }


}
