/*
 * Scans for BLE advertisements and turns each one into a device object chosen by the caller. init
 * resolves the adapter and scanner and stores the caller's callback, and startScanLeDevice then
 * starts a scan with no filter. For each result, the callback's newInstance builds an IBleDevice
 * from the device, address, RSSI and raw scan record. That device is handed to onScanResult only
 * if parseScanRecord returns true. isScanning tracks whether stopScan has to call the scanner.
 */
package com.welbedex.local.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.welbedex.local.IBleDevice;
import com.welbedex.local.LocalManager;

/**
 * 蓝牙扫描类(可以扫描采集器和充电桩)
 */
public class BleScanHelper {

    private BluetoothAdapter bluetoothAdapter;

    private BluetoothLeScanner bleScanner;

    private WelbedexBleScanCallback welbedexBleScanCallback;

    /**
     * This stops stopScan from calling the scanner when no scan is running.
     */
    private boolean isScanning; //是否正在扫描

    /**
     * The callback is stored once an adapter is found. A null scanner usually means Bluetooth is
     * off; the scan fetches it again.
     */
    public boolean init(Context context, WelbedexBleScanCallback welbedexBleScanCallback) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            LocalManager.log("蓝牙：蓝牙管理器为null");
            return false;
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            LocalManager.log("蓝牙：蓝牙适配器为null");
            return false;
        }
        this.welbedexBleScanCallback = welbedexBleScanCallback;

        bleScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bleScanner == null) {
            LocalManager.log("蓝牙：蓝牙扫描器为null,检查手机蓝牙是否开启");
            return false;
        }
        LocalManager.log("蓝牙：蓝牙初始化成功");
        return true;
    }

    //开始扫描BLE
    public void startScanLeDevice() {
        // This returns quietly, with no callback, when init failed or Bluetooth is off.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return;
        }
        if (bleScanner == null) {
            bleScanner = bluetoothAdapter.getBluetoothLeScanner();
            if (bleScanner == null) {
                return;
            }
        }
        // A running scan is stopped first, so the same callback is never registered twice and the
        // call acts as a restart.
        if (isScanning) {
            stopScan();
        }
        isScanning = true;
        // No filters or settings are passed, so every advertisement seen reaches bleScanCallback.
        bleScanner.startScan(bleScanCallback);
        LocalManager.log("蓝牙：开始搜索蓝牙BLE");
    }

    //停止扫描设备
    public void stopScan() {
        if (bleScanner != null) {
            if (isScanning) {
                bleScanner.stopScan(bleScanCallback);
            }
        }
        // The flag is cleared even when there is no scanner.
        isScanning = false;
        LocalManager.log("蓝牙：停止搜索蓝牙BLE");
    }

    private final ScanCallback bleScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (welbedexBleScanCallback != null) {
                // The factory lets the caller pick the IBleDevice subtype. Devices whose scan
                // record does not parse are dropped without notice.
                IBleDevice bleDevice = welbedexBleScanCallback.newInstance(result.getDevice(), result.getDevice().getAddress(), result.getRssi(), result.getScanRecord().getBytes());
                if (bleDevice.parseScanRecord()) {
                    welbedexBleScanCallback.onScanResult(bleDevice);
                }
            }
        }
    };

    /**
     * The field holding this callback is declared raw, so inside bleScanCallback the results are
     * handled as plain IBleDevice.
     */
    public interface WelbedexBleScanCallback<T extends IBleDevice> {

        /**
         * 扫描到结果回调
         *
         * @param bleDevice 蓝牙设备
         */
        void onScanResult(T bleDevice);


        //创建新的对象
        T newInstance(BluetoothDevice device, String address, int rssi, byte[] scanRecord);


    }
}
