/*
 * Drives the BLE pairing screen: it connects to the device chosen in the view, sends a key frame,
 * and then shows either full progress or the device-bound dialog. connect() stores the view's name
 * and address in BleManager and starts the connection. On success it calls sendKey(), whose reply
 * comes back through responseListener, which receives replies only while registered through
 * addResponseListener(). The parsed protocol version picks the decoder: above 5 uses Protocol0X18,
 * otherwise DataUtils unwraps the frame and byte 12 decides. progress and runnableConnProgress
 * drive the progress bar, which is held at 99 until the key is accepted.
 */
package com.welbedex.power.add.presenter;

import android.content.Context;

import com.welbedex.common.base.BaseApplication;
import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.ble.BleClient;
import com.welbedex.common.ble.BleInfo;
import com.welbedex.common.ble.BleManager;
import com.welbedex.common.ble.ConnectCallback;
import com.welbedex.common.ble.ErrorCode;
import com.welbedex.common.ble.ResponseListener;
import com.welbedex.common.modbusbox.DataUtils;
import com.welbedex.common.modbusbox.bean.DatalogAPSetParam;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.common.utils.log.LogUtil;
import com.welbedex.local.protocol.IProtocol;
import com.welbedex.local.protocol.version6.Protocol0X18;
import com.welbedex.power.R;
import com.welbedex.power.add.view.IPairingBleView;

import java.util.ArrayList;
import java.util.List;

public class PairingBlePresenter extends BasePresenter<IPairingBleView> {

    /**
     * Connection progress counter, reset to 0 on each connect start and advanced by
     * runnableConnProgress.
     */
    public int progress = 0;

    public PairingBlePresenter(Context context, IPairingBleView v) {
        super(context, v);
        // initHandler runs first because runnableConnProgress is later posted on that handler.
        initHandler(context);
        BleClient.getClient().setBleDataCallBack();
    }

    public void connect() {

        BleManager.getInstance().setBleInfo(new BleInfo(baseView.getBleBean().getBleName(), baseView.getBleBean().getAddress()));
        BleClient.getClient().connect(new ConnectCallback() {
            @Override
            public void onStartConnect() {
                BleClient.log("开始连接");
                progress = 0;
                // Starts the progress display; each run of runnableConnProgress advances progress
                // by one.
                handler.post(runnableConnProgress);
            }


            @Override
            public void onConnectSuccess() {
                BleClient.log("连接成功");
                // The key frame is sent only once the link is up, and its reply is handled in
                // responseListener.
                sendKey();
            }

            @Override
            public void onConnectFail() {
                BleClient.log("连接失败");
                // Pending progress updates are cancelled so the bar stops on failure; the view may
                // already be detached, hence the null check.
                handler.removeCallbacks(runnableConnProgress);
                if (baseView != null) {
                    baseView.showConnFail();
                }
            }
        });
    }

    private final ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onSuccess(String action, byte[] params) {
            if (action.equals("key")) {
                // The version is stored globally in BleManager before branching, so later code
                // reading BleManager.VERSION sees this device's protocol.
                BleManager.VERSION = IProtocol.parseVersion(params);
                try {
                    // Versions 6 and up parse the raw reply, while older ones need
                    // DataUtils.dataProcessing to unwrap it first; any parse exception is only
                    // printed and leaves the progress unchanged.
                    if (BleManager.VERSION > 5) {
                        handleKeyForVersion6(params);
                        return;
                    }
                    byte[] data = DataUtils.dataProcessing(params);
                    handleKey(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }

        @Override
        public void onFail(ErrorCode errorCode, String action) {
            // Only key failures are handled: a closed channel or repeated timeouts show a toast
            // and finish through BaseApplication.getContext(), a single timeout resends the key,
            // and other codes are ignored.
            if ("key".equals(action)) {
                if (errorCode == ErrorCode.CHANNEL_CLOSED) {
                    AppToastUtils.toast(context.getString(R.string.power_已断开连接));
                    BaseApplication.getContext().finish();
                } else if (errorCode == ErrorCode.RESPONSE_TIMEOUT) {
                    sendKey();
                } else if (errorCode == ErrorCode.RESPONSE_TIMEOUT_MORE_THAN_2_TIMES) {
                    AppToastUtils.toast(context.getString(R.string.power_响应超时));
                    BaseApplication.getContext().finish();
                }
            }
        }
    };

    private void handleKeyForVersion6(byte[] data) {
        if (Protocol0X18.isSetSuccess(data)) {
            baseView.updateConnectProgress(100);
        } else {
            baseView.showDeviceBoundDialog();
        }

    }

    /**
     * Byte 12 of the unwrapped reply is the result: 0 sets progress to 100, 1 shows the
     * device-bound dialog, and any other value changes nothing.
     */
    private void handleKey(byte[] data) {
        if (data[12] == 0) {
            baseView.updateConnectProgress(100);
        } else if (data[12] == 1) {
            baseView.showDeviceBoundDialog();
        }
    }

    /**
     * Builds a one-parameter setting frame (parameter 54, command byte 24) carrying the saved
     * power token for a bound device or a fixed common key otherwise; the length is the encoded
     * byte count, not the character count.
     */
    private void sendKey() {
        // This can be reached from connection callbacks after the view is gone; without the view
        // there is no bean to read, so nothing is sent.
        if (baseView == null) {
            LogUtil.d("baseView");
            return;
        }
        List<DatalogAPSetParam> wifiParamList = new ArrayList<>();
        DatalogAPSetParam wifiParam = new DatalogAPSetParam();
        if (baseView.getBleBean().isBound()) {
            wifiParam.setValue(AppPrefsUtils.getPowerToken());
            wifiParam.setLength(AppPrefsUtils.getPowerToken().getBytes().length);
        } else {
            wifiParam.setValue("welbedex_iot_device_common_key_01");
            wifiParam.setLength("welbedex_iot_device_common_key_01".getBytes().length);
        }
        wifiParam.setParamnum(54);
        wifiParamList.add(wifiParam);
        byte[] params;
        try {
            params = DataUtils.sendSettingMsg((byte) 24, "aaaaaaaaaa", wifiParamList);
            BleClient.getClient().sendBytesMsg("key", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clamps the shown value at 99 so that only an accepted key reply shows 100; e.g. at progress
     * 99 the next run makes it 100 but still displays 99.
     */
    public Runnable runnableConnProgress = () -> {
        if (++progress > 99) {
            baseView.updateConnectProgress(99);
        } else {
            baseView.updateConnectProgress(progress);
        }
    };

    /**
     * Pairs with addResponseListener(); once removed, key replies and failures no longer reach
     * this presenter.
     */
    public void removeResponseListener() {
        BleClient.getClient().removeResponseListener(responseListener);
    }

    public void addResponseListener() {
        BleClient.getClient().addResponseListener(responseListener);
    }
}
