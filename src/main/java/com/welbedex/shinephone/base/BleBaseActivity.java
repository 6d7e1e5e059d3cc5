/*
 * Activity base that listens on the default EventBus for Bluetooth disconnect and not-found events
 * while it exists. It answers each one with a reconnect prompt or a delayed retry. Registration in
 * onCreate and unregistration in onDestroy bracket the subscription.
 */
package com.welbedex.shinephone.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.bluetooth.BleSendHelp;
import com.welbedex.shinephone.bluetooth.BleService;
import com.welbedex.shinephone.bluetooth.bean.BleWriteDisConnect;
import com.welbedex.shinephone.bluetooth.eventbus.NotFoundEvent;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BleBaseActivity<T extends BasePresenter> extends NewBaseActivity<T> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    /**
     * Both handlers share a name; EventBus picks one by the event's parameter type and delivers on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleWriteDisConnect bleWriteDisConnect) {
        showConnetDialog();
    }

    private void showConnetDialog() {
        // Any loading dialog is closed first, and the prompt only appears while the inherited
        // isvisible flag is set.
        Mydialog.Dismiss();
        if (isvisible) {
            // Confirming reconnects with the bean stored on the service; declining closes this
            // activity.
            CircleDialogUtils.showCommentDialog(BleBaseActivity.this, getString(R.string.ble_disconnected), getString(R.string.please_reboot_ble), getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER, view -> {
                BleService ble = ShineApplication.getInstance().getgBleServer();
                if (ble != null) {
                    ble.connect(ble.mBleBean);
                }
            }, view -> finish());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(NotFoundEvent notFoundEvent) {
        if (notFoundEvent.isConnet()) {
            // Waits one second before showing loading and sending the connect command; exceptions
            // inside the delayed task are only printed.
            new Handler().postDelayed(() -> {
                try {
                    //重新连接蓝牙
                    BleService ble = ShineApplication.getInstance().getgBleServer();
                    if (ble != null) {
                        Mydialog.Show(BleBaseActivity.this);
                        BleSendHelp.sendCmdConnect(ble, ble.mBleBean.getType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 1000);

        } else {
            // When the device is not reachable for reconnecting, the user gets the same disconnect
            // prompt instead.
            showConnetDialog();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
