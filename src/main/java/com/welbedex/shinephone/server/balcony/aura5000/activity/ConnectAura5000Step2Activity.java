/*
 * Walks the user through a boot confirmation and the checks needed before scanning for BLE
 * devices, then opens SearchBleActivity. The tick state isCanNext gates the next button. When it
 * is unticked, a prompt dialog is shown and its confirm ticks it. When it is ticked, the chain
 * runs requestBluetoothPermissions, requestOpenBluetooth, openSystemLocationService and next, and
 * each step goes on only when its check or request succeeds. A secret-key success or a BLE
 * disconnect closes the screen.
 */
package com.welbedex.shinephone.server.balcony.aura5000.activity;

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
import com.welbedex.shinephone.server.balcony.aura5000.dialog.ConnectAura5000BootPromptDialog;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.SendSecretKeySuccessMonitor;
import com.welbedex.shinephone.util.ActivityBridge;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;

public class ConnectAura5000Step2Activity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * Starts false, so the tick shows as unselected on first display. Only a tap on the row or the
     * boot prompt's confirm changes it.
     */
    private boolean isCanNext;
    private TextView tv_next;
    private LinearLayout ll_enable_next;
    private ImageView iv_select;

    public static void start(Context context) {
        Intent intent = new Intent(context, ConnectAura5000Step2Activity.class);
        context.startActivity(intent);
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
    protected void initView() {
        super.initView();
        tv_next = this.findViewById(R.id.tv_next);
        ll_enable_next = this.findViewById(R.id.ll_enable_next);
        iv_select = this.findViewById(R.id.iv_select);

        tv_next.setBackground(ViewUtils.createShape(this, this.getResources().getColor(R.color.color_378FFA), 12));
        tv_next.setOnClickListener(this);
        ll_enable_next.setOnClickListener(this);

        setTitleText("");
        // Syncs the icon with the initial false value before any click.
        showUI(isCanNext);
    }

    /**
     * Only swaps the icon. The next button stays clickable either way, and onClick decides what it
     * does.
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
                // The dialog's onNext both ticks the box and carries on, so the user does not need
                // a second tap on next.
                ConnectAura5000BootPromptDialog.show(getSupportFragmentManager(), new ConnectAura5000BootPromptDialog.OnNextListener() {
                    @Override
                    public void onNext() {
                        isCanNext = true;
                        showUI(isCanNext);

                        requestBluetoothPermissions();
                    }
                });
            }
        } else if (v == ll_enable_next) {
            // Tapping the row toggles the state, so the user can also untick it again.
            isCanNext = !isCanNext;
            showUI(isCanNext);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_aura_5000_step_2;
    }

    /**
     * 打开搜索页面
     */
    private void next() {
        SearchBleActivity.start(this, 73);
    }

    private void requestBluetoothPermissions() {
        RequestPermissionHub.requestBLEPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {
            @Override
            public void onResult(boolean isGranted) {
                // A denial ends the chain silently; tapping next restarts it from the permission
                // request.
                if (isGranted) {
                    requestOpenBluetooth();
                }
            }
        });
    }

    private void requestOpenBluetooth() {
        // When the device has no BLE support, nothing happens and no message is shown.
        if (ConnectUtils.isSupportBle(this)) {
            if (ConnectUtils.isBluetoothOpen(this)) {
                openSystemLocationService();
            } else {
                // Goes on only when the enable request returns RESULT_OK; cancelling leaves the
                // user on this screen.
                ActivityBridge.startActivity(this, ConnectUtils.getOpenBluetoothIntent(),
                        new ActivityBridge.OnActivityForResult() {
                            @Override
                            public void onActivityForResult(Context context, int resultCode, Intent data) {
                                if (resultCode == RESULT_OK) {
                                    openSystemLocationService();
                                }
                            }
                        });
            }
        }
    }

    private void openSystemLocationService() {
        // On Android 12 (S) and later, the location service check is skipped entirely and the
        // search opens at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {// 安卓12以下系统需要打开系统定位服务
            if (ConnectUtils.isSystemLocationEnable(this)) {
                next();
            } else {
                ActivityBridge.startActivity(this, ConnectUtils.getOpenSystemLocationServiceIntent(),
                        new ActivityBridge.OnActivityForResult() {
                            @Override
                            public void onActivityForResult(Context context, int resultCode, Intent data) {
                                // The result code is ignored. The location state is checked again
                                // instead, so the flow goes on only if the service is now on,
                                // however the settings screen was closed.
                                if (ConnectUtils.isSystemLocationEnable(ConnectAura5000Step2Activity.this)) {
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
