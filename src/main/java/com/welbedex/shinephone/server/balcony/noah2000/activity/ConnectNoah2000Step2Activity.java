/*
 * Gates the start of a Bluetooth device search behind a confirmation step, then a chain of system
 * checks. The user either ticks the confirmation row or accepts a prompt dialog, which sets
 * isCanNext. The flow then requests BLE permission, asks for Bluetooth to be turned on, asks for
 * the location service before Android 12, and finally opens SearchBleActivity. Each step runs only
 * if the previous one succeeded, so a refusal anywhere quietly ends the chain until the user taps
 * again. Two lifecycle-bound monitors close the screen when a secret-key send succeeds or a BLE
 * disconnect is reported.
 */
package com.welbedex.shinephone.server.balcony.noah2000.activity;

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
import com.welbedex.shinephone.server.balcony.dialog.ConnectNoahBootPromptDialog;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.SendSecretKeySuccessMonitor;
import com.welbedex.shinephone.util.ActivityBridge;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;

/**
 * 连接Noah
 */
public class ConnectNoah2000Step2Activity extends BaseBalconyActivity implements View.OnClickListener {
    private TextView tv_next;
    private LinearLayout ll_enable_next;
    private ImageView iv_select;
    /**
     * Starts false on each new instance. The row toggles it and the prompt dialog's continue
     * action sets it to true. It decides whether tv_next goes straight to the permission chain or
     * shows the prompt first.
     */
    private boolean isCanNext;


    public static void start(Context context) {
        Intent intent = new Intent(context, ConnectNoah2000Step2Activity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {
        // The callback is tied to this activity's lifecycle, and only a true result finishes the
        // screen. A false result leaves it open.
        SendSecretKeySuccessMonitor.watch(getLifecycle(), new SendSecretKeySuccessMonitor.SendSecretKeySuccessCallback() {
            @Override
            public void sendSecretKeySuccess(boolean isSendSecretKeySuccess) {
                if (isSendSecretKeySuccess) {
                    ConnectNoah2000Step2Activity.this.finish();
                }
            }
        });
        // Any reported disconnect closes this step; there is no condition on it.
        BleDisconnectMonitor.watch(getLifecycle(), new BleDisconnectMonitor.BleDisconnectCallback() {
            @Override
            public void bleDisconnect() {
                //连接界面收到返回
                ConnectNoah2000Step2Activity.this.finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        tv_next = findViewById(R.id.tv_next);
        ll_enable_next = findViewById(R.id.ll_enable_next);
        iv_select = findViewById(R.id.iv_select);

         tv_next.setBackground(ViewUtils.createShape(this,
                getResources().getColor(R.color.color_378FFA), 12));
        tv_next.setOnClickListener(this);
        ll_enable_next.setOnClickListener(this);
        tv_next.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 12));
        setTitleText("");
        // On first creation isCanNext is false, so the icon starts in the unselected state.
        showUI(isCanNext);
    }

    /**
     * true 启动后红色闪烁指示灯正在闪烁
     */
    private void showUI(boolean isCanNext) {
        // Only the icon changes; tv_next stays clickable in both states, and onClick branches on
        // the flag instead.
        if (isCanNext) {
            iv_select.setImageResource(R.drawable.ic_select_2);
        } else {
            iv_select.setImageResource(R.drawable.ic_unselect_2);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_next) {
            // Unconfirmed taps show the prompt dialog. Confirmed taps skip it.
            if (isCanNext) {
                requestBluetoothPermissions();
            } else {
                //弹窗
                ConnectNoahBootPromptDialog.show(getSupportFragmentManager(), new ConnectNoahBootPromptDialog.OnNextListener() {
                    @Override
                    public void onNext() {
                        //继续使用
                        isCanNext = true;
                        // Setting the field here means a later tap on tv_next goes straight to the
                        // permission request without the dialog.
                        showUI(isCanNext);
                        //继续逻辑
                        requestBluetoothPermissions();
                    }
                });
            }
        } else if (v == ll_enable_next) {
            // Each tap on the row flips the flag, so the user can also un-confirm.
            isCanNext = !isCanNext;
            showUI(isCanNext);
        }

    }

    /**
     * 搜索蓝牙
     */
    private void next() {
        // The value 61 is passed through unchanged to the search screen.
        SearchBleActivity.start(this, 61);
    }


    private void requestBluetoothPermissions() {
        // On denial nothing happens and no message is shown; the user must tap again.
        RequestPermissionHub.requestBLEPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {
            @Override
            public void onResult(boolean isGranted) {
                if (isGranted) {
                    requestOpenBluetooth();
                }
            }
        });
    }


    /**
     * 请求打开蓝牙
     */
    private void requestOpenBluetooth() {
        // On devices without BLE support the chain stops here without any feedback.
        if (ConnectUtils.isSupportBle(this)) {
            if (ConnectUtils.isBluetoothOpen(this)) {
                openSystemLocationService();
            } else {
                ActivityBridge.startActivity(this, ConnectUtils.getOpenBluetoothIntent(), new ActivityBridge.OnActivityForResult() {
                    @Override
                    public void onActivityForResult(Context context, int resultCode, Intent data) {
                        // Any result other than RESULT_OK, such as the user declining, stops the
                        // chain.
                        if (resultCode == Activity.RESULT_OK) {
                            openSystemLocationService();
                        }
                    }
                });
            }

        }
    }

    /**
     * 请求打开定位
     */
    private void openSystemLocationService() {
        // From Android 12 (S) on, the location-service check is skipped and the search starts
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (ConnectUtils.isSystemLocationEnable(this)) {
                next();
            } else {
                ActivityBridge.startActivity(this, ConnectUtils.getOpenSystemLocationServiceIntent(), new ActivityBridge.OnActivityForResult() {
                    @Override
                    public void onActivityForResult(Context context, int resultCode, Intent data) {
                        // This re-reads the real location state instead of using resultCode, so
                        // the search starts only if location is actually on after returning.
                        if (ConnectUtils.isSystemLocationEnable(ConnectNoah2000Step2Activity.this)) {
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
        return R.layout.activity_connect_noah_2000_step_2;
    }

}
