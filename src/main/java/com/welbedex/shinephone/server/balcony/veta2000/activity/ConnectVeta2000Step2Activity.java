/*
 * Second step of the connection flow. The user confirms the device is ready, either by ticking a
 * checkbox row or through a prompt dialog, and then the screen runs a chain of checks before
 * opening the BLE search screen. The chain goes from onClick to requestBluetoothPermissions, then
 * requestOpenBluetooth, then openSystemLocationService, and finally next. Each link continues only
 * when its check passes or the user agrees. Any refusal stops the chain without a message, and the
 * user must press next again. isCanNext is the only state the steps share, and the checkbox icon
 * mirrors it.
 */
package com.welbedex.shinephone.server.balcony.veta2000.activity;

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
import com.welbedex.shinephone.server.balcony.noah2000.monitor.SendSecretKeySuccessMonitor;
import com.welbedex.shinephone.server.balcony.veta2000.dialog.ConnectVeta2000BootPromptDialog;
import com.welbedex.shinephone.util.ActivityBridge;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;

/**
 * 连接veta2000步骤二界面
 */
public class ConnectVeta2000Step2Activity extends BaseBalconyActivity implements View.OnClickListener {
    private TextView tv_next;
    private LinearLayout ll_enable_next;
    private ImageView iv_select;
    /**
     * Whether the user has confirmed readiness. It starts false, the row toggles it, the dialog
     * sets it true, and the next button reads it.
     */
    private boolean isCanNext;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ConnectVeta2000Step2Activity.class));
    }

    @Override
    protected void initData() {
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
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_veta_2000_step_2;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_next = findViewById(R.id.tv_next);
        ll_enable_next = findViewById(R.id.ll_enable_next);
        iv_select = findViewById(R.id.iv_select);
        tv_next.setBackground(ViewUtils.createShape(this,getResources().getColor(R.color.color_378FFA),12));
        tv_next.setOnClickListener(this);
        ll_enable_next.setOnClickListener(this);
        setTitleText("");
        // Draws the checkbox to match the starting value, which is unticked unless isCanNext was
        // already set.
        showUI(isCanNext);
    }

    /**
     * Only swaps the icon; callers must change isCanNext themselves before calling.
     */
    private void showUI(boolean isCanNext) {
        if (isCanNext) {
            iv_select.setImageResource(R.drawable.ic_select_2);
        } else {
            iv_select.setImageResource(R.drawable.ic_unselect_2);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_next) {
            if (isCanNext) {
                requestBluetoothPermissions();
            } else {
                // When the user has not confirmed yet, the dialog asks. Its onNext marks the step
                // confirmed, so a later press of next skips the dialog, then goes straight into
                // the permission chain.
                ConnectVeta2000BootPromptDialog.show(getSupportFragmentManager(), new ConnectVeta2000BootPromptDialog.OnNextListener() {
                    @Override
                    public void onNext() {
                        isCanNext = true;
                        showUI(isCanNext);
                        requestBluetoothPermissions();
                    }
                });
            }
        } else if (v == ll_enable_next) {
            // A second tap unticks the row, so the dialog will appear again on the next press of
            // next.
            isCanNext = !isCanNext;
            showUI(isCanNext);
        }
    }

    /**
     * End of the chain, reached only after permission, Bluetooth and (before Android 12) location
     * checks all pass.
     */
    private void next() {
        SearchBleActivity.start(this, 83);
    }

    private void requestBluetoothPermissions() {
        RequestPermissionHub.requestBLEPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {
            @Override
            public void onResult(boolean isGranted) {
                // A denial ends the chain here with no feedback.
                if (isGranted) {
                    requestOpenBluetooth();
                }
            }
        });
    }

    private void requestOpenBluetooth() {
        // On a device without BLE support nothing happens at all.
        if (ConnectUtils.isSupportBle(this)) {
            if (ConnectUtils.isBluetoothOpen(this)) {
                openSystemLocationService();
            } else {
                // Asks the system to turn Bluetooth on. Only RESULT_OK continues, so a cancel
                // leaves the user on this step.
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
        // Before Android 12 (API level S) the system location setting is checked too. From S
        // onward the chain skips straight to the search screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (ConnectUtils.isSystemLocationEnable(this)) {
                next();
            } else {
                ActivityBridge.startActivity(this, ConnectUtils.getOpenSystemLocationServiceIntent(), new ActivityBridge.OnActivityForResult() {
                    @Override
                    public void onActivityForResult(Context context, int resultCode, Intent data) {
                        // Reads the location setting again instead of the result code, so the
                        // chain continues whenever location was actually turned on before
                        // returning.
                        if (ConnectUtils.isSystemLocationEnable(ConnectVeta2000Step2Activity.this)) {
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
