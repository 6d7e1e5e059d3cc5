package com.welbedex.common.ble;

import android.app.Activity;

import com.welbedex.common.base.BaseApplication;
import com.welbedex.common.utils.BluetoothUtils;

/**
 * The one BleController of the app (scan, connect, write, notify on the device's FF01
 * characteristic), set up on first use with the application context.
 */
public class BleManager {
    /** Protocol version of the connected device, from its first answer. */
    public static int VERSION = 0;
    private static BleManager instance;
    private final BleController controller = new BleController();

    private BleManager() {
        controller.init(BaseApplication.getBaseApplication());
    }

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public boolean isBluetoothOpen() {
        return BluetoothUtils.isBluetoothOpen();
    }

    /** Asks the user to switch Bluetooth on (request code 1). */
    public void openBluetooth(Activity activity) {
        BluetoothUtils.openBluetooth(activity, 1);
    }

    public void setScanCallBack(BleController.ScanCallBack callBack) {
        controller.mScanCallBack = callBack;
    }

    public void startLeScan() {
        controller.startLeScan();
    }

    public void stopLeScan() {
        if (controller.bluetoothAdapter != null) {
            controller.stopLeScan();
        }
    }

    /** Keeps the running scan going past its 30 s limit. */
    public void removeTimeout() {
        controller.removeTimeout();
    }

    public void setBleInfo(BleInfo bleInfo) {
        controller.setBleInfo(bleInfo);
    }

    public void connect(BleController.BleConnectCallback callback) {
        controller.connect(callback);
    }

    public boolean sendByteData(byte[] data) {
        return controller.sendByteData(data);
    }

    public void setDataCallBack(BleController.BleDataCallBack callBack) {
        controller.mBleDataCallBack = callBack;
    }

    public void close() {
        controller.close();
    }
}
