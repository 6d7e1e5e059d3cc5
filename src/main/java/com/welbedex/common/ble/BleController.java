/*
 * Wraps the Android Bluetooth LE APIs for a single device. It scans, connects over GATT to the
 * address held in BleInfo, enables notifications on one fixed characteristic and writes bytes to
 * it. init must run first to obtain the adapter, scanner and GATT callback, and setBleInfo must be
 * called before connect. Each connect attempt starts a 10-second timer that retries once and then
 * reports failure. Notifications of at least 8 bytes are posted to the main thread for
 * mBleDataCallBack, and state changes pass through dispatchConnectEvent, which delivers callbacks
 * on the main thread.
 */
package com.welbedex.common.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.UUID;

public class BleController {
    /** 搜索蓝牙 */
    private static final long SCAN_PERIOD = 30 * 1000;
    /** 连接超时时间设定 */
    private static final long CONNECT_TIME = 10 * 1000;
    /** Service的id */
    public final static UUID SERVICE_UUID = UUID.fromString("000000FF-0000-1000-8000-00805f9b34fb");
    /** RX的UUID  UART */
    public final static UUID RX_TX_CHAR_UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    /**
     * Upper bound in milliseconds on how long sendByteData polls the busy flag before it writes
     * anyway.
     */
    private static long HONEY_CMD_TIMEOUT = 2000;
    /** 上下文 */
    public Context context;
    /** 蓝牙管理器 */
    public BluetoothManager bluetoothManager;
    /** 蓝牙适配器 */
    public BluetoothAdapter bluetoothAdapter;
    /** 蓝牙连接 */
    public BluetoothGatt bluetoothGatt;
    /** 蓝牙信息 */
    private BleInfo BleInfo;
    /** 蓝牙信息 */
    public void setBleInfo(com.welbedex.common.ble.BleInfo bleInfo) {
        // toConnect reads the address from this object, so it must be set before connect.
        BleInfo = bleInfo;
    }
    /** 新蓝牙扫描器 */
    public BluetoothLeScanner bleScanner;
    /** 扫描回调 */
    public ScanCallBack mScanCallBack;
    /** 接收数据回调 */
    public BleDataCallBack mBleDataCallBack;
    /** 连接蓝牙回调 */
    public BleConnectCallback mConnectCallback;
    /** Handler */
    public Handler handler = new Handler(Looper.getMainLooper());
    /** gatt操作回调 */
    public BleGattCallback gattCallback;
    /** 扫描回调 */
    public BluetoothAdapter.LeScanCallback leScanCallback;
    /** 新版本扫描回调 RL */
    public ScanCallback scanCallback;
    /** 是否在搜索蓝牙 */
    public boolean scanning = false;
    /** 当前连接状态 */
    private ConnectStatus connectStatus = ConnectStatus.INIT;
    /** 连接次数 */
    private int connectionsNumber=0;
    public int bleSecretKeyCode = 0;

    /**
     * 初始化
     */
    public boolean init(Context context) {

        // Returns false when there is no manager or adapter. A null scanner is only logged,
        // because startLeScan and stopLeScan try to fetch it again.
        this.context = context;
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            BleClient.log("蓝牙管理器为null");
            return false;
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            BleClient.log("蓝牙适配器为null");
            return false;
        }
        // toConnect passes this callback to connectGatt, so connect only works after init.
        gattCallback = new BleGattCallback();
        bleScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bleScanner == null) {
            BleClient.log("蓝牙扫描器为null,检查手机蓝牙是否开启");
        }
        initScanCallBack();
        BleClient.log("蓝牙初始化成功");
        return true;
    }


    private class BleGattCallback extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            BleClient.log("蓝牙连接状态["+status+"]");
            // A successful link is not reported as CONNECTED yet; that waits for service
            // discovery. A disconnect that arrives while connecting cancels the retry timer before
            // reporting.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothGatt.STATE_CONNECTED) {
                    bluetoothGatt.discoverServices();
                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    if (connectStatus == ConnectStatus.CONNECTING){
                        handler.removeCallbacks(runnableConnectionsNumber);
                    }
                    dispatchConnectEvent(ConnectStatus.DISCONNECTED);
                }
            } else {
                // Error statuses are ignored while connecting, which leaves the retry timer to
                // make a new attempt. In any other state they are reported as DISCONNECTED.
                if (connectStatus != ConnectStatus.CONNECTING){
                    dispatchConnectEvent(ConnectStatus.DISCONNECTED);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (null != bluetoothGatt && status == BluetoothGatt.GATT_SUCCESS) {
                BluetoothGattService service =
                        bluetoothGatt.getService(SERVICE_UUID);
                // The MTU request is made without waiting. Its result is only logged in
                // onMtuChanged and does not change the connection status.
                bluetoothGatt.requestMtu(500);
                if (null != service) {
                    // Every outcome cancels the retry timer, so no reconnect is started after a
                    // settled result.
                    if (enableNotification(service)) {
                        handler.removeCallbacks(runnableConnectionsNumber);
                        dispatchConnectEvent(ConnectStatus.CONNECTED);
                    } else {
                        handler.removeCallbacks(runnableConnectionsNumber);
                        dispatchConnectEvent(ConnectStatus.DISCONNECTED);
                    }
                } else {
                    handler.removeCallbacks(runnableConnectionsNumber);
                    dispatchConnectEvent(ConnectStatus.DISCONNECTED);
                    BleClient.log("获取服务失败");
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BleClient.log("Mtu设置成功 MTU："+mtu);
            } else {
                BleClient.log("Mtu设置失败");
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            try {
                byte[] dataBytes = characteristic.getValue();
                // Notifications shorter than 8 bytes are dropped. Any exception, including a null
                // value, is caught and the packet is discarded.
                if (dataBytes.length < 8) {
                    return;
                }
                handleData(dataBytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 启用通知
     *
     * @param service 蓝牙服务
     * @return true：成功，false：失败
     */
    private boolean enableNotification(BluetoothGattService service) {

        // This is the same characteristic that sendByteData writes to. Returns false if the
        // service lacks it.
        BluetoothGattCharacteristic txCharacteristic =
                service.getCharacteristic(RX_TX_CHAR_UUID);

        if (null == txCharacteristic) {
            BleClient.log("蓝牙未找到enableTXNotification特征");
            return false;
        }
        boolean enableFlag = bluetoothGatt.setCharacteristicNotification(txCharacteristic, true);
        BleClient.log("蓝牙启用读写通知:["+enableFlag+"]");
        return enableFlag;
    }


    /**
     * 初始化扫描回调
     */
    private void initScanCallBack() {

        // Results from the newer scanner API are passed to the legacy callback, so one filtering
        // path handles every device.
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                if (leScanCallback != null) {
                    leScanCallback.onLeScan(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                }
            }
        };
        leScanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {

                // Devices without a name are skipped, as are all results when no scan listener is
                // set.
                if (device == null || mScanCallBack == null || device.getName()==null){
                    return;
                }
                mScanCallBack.onScanning(device, rssi, scanRecord);
            }
        };
    }

    public void connect(BleConnectCallback callback) {
        mConnectCallback = callback;
        toConnect();
    }

    private void toConnect(){
        // An active scan is stopped and any earlier GATT is closed, so only one connection object
        // stays open.
        if (isScanning()) {
            stopLeScan();
        }
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        // autoConnect is false and the LE transport is forced, so this is a direct attempt that
        // the timer below can time out.
        bluetoothGatt = bluetoothAdapter.getRemoteDevice(BleInfo.getAddress()).connectGatt(context, false, gattCallback,BluetoothDevice.TRANSPORT_LE);
        dispatchConnectEvent(ConnectStatus.CONNECTING);
        //连接超时则重连一次,再次超时则返回已断开
        handler.removeCallbacks(runnableConnectionsNumber);
        // Removing the runnable first leaves only one timer pending.
        handler.postDelayed(runnableConnectionsNumber, CONNECT_TIME);
        BleClient.log("蓝牙连接:地址:[" + BleInfo.getAddress() + "]"+"蓝牙名:["+BleInfo.getBleName()+"]");
    }

    /**
     * dispatchConnectEvent zeroes the counter only when the state changes, and a retry stays in
     * CONNECTING, so the count survives it. Trace: the first timeout raises the count to 1 and
     * reconnects; the second, 10 s later, raises it to 2 and reports DISCONNECTED. That is 20 s
     * over two attempts.
     */
    Runnable runnableConnectionsNumber = () -> {
        connectionsNumber++;
        if (connectionsNumber == 2) {
            dispatchConnectEvent(ConnectStatus.DISCONNECTED);
        } else {
            toConnect();
        }
    };

    public boolean sendByteData(byte[] data) {

        if (bluetoothGatt == null) {
            BleClient.log("蓝牙通道找不到");
            return false;
        }
        BluetoothGattService service = bluetoothGatt.getService(SERVICE_UUID);
        if (null == service) {
            BleClient.log("获取服务失败");
            // A missing service closes the GATT, so later sends fail at the null check above until
            // the device is connected again.
            close();
            return false;
        }
        BluetoothGattCharacteristic chart = service.getCharacteristic(RX_TX_CHAR_UUID);
        if (null == chart) {
            BleClient.log("找不到通讯特征");
            return false;
        }
        // Below Android 11 the private busy flag is polled every 10 ms. After 2000 ms the write
        // goes ahead even if the flag is still set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

            long starTime = System.currentTimeMillis();
            while (true) {
                if (System.currentTimeMillis() - starTime < HONEY_CMD_TIMEOUT && isDeviceBusy()) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }
            }
        }

        chart.setValue(data);
        // The result only says whether the write was accepted locally, not whether the device
        // answered.
        boolean writeFlag = bluetoothGatt.writeCharacteristic(chart);
        return writeFlag;
    }


    /**
     * 开始搜索蓝牙
     */
    public void startLeScan() {

        // A scanner that was missing at init is requested again here.
        if (bleScanner == null) {
            BleClient.log("蓝牙扫描器为null,检查手机蓝牙是否开启");
            bleScanner = bluetoothAdapter.getBluetoothLeScanner();
            if (bleScanner == null) {
                // With no scanner nothing is scanned, but onScanSuccess still reports the end.
                handler.post(runnableScanPeriod);
                return;
            }
        }
        // The scan has no filters, and results arrive through scanCallback. A single 30-second
        // timer ends it.
        bleScanner.startScan(scanCallback);
        scanning = true;
        handler.removeCallbacks(runnableScanPeriod);
        handler.postDelayed(runnableScanPeriod, SCAN_PERIOD);
    }

    /**
     * Ends the scan and tells the listener. It is also posted at once when no scanner exists.
     */
    Runnable runnableScanPeriod = () -> {
        stopLeScan();
        if (mScanCallBack != null) {
            mScanCallBack.onScanSuccess();
        }
    };

    /**
     * 停止蓝牙搜索
     */
    public void stopLeScan() {
        if (bleScanner == null) {
            BleClient.log("蓝牙扫描器为null,检查手机蓝牙是否开启");
            bleScanner = bluetoothAdapter.getBluetoothLeScanner();
        }
        // Cancelling the timer means onScanSuccess is not delivered when a scan is stopped early,
        // for example by toConnect.
        handler.removeCallbacks(runnableScanPeriod);
        if (scanning) {
            bleScanner.stopScan(scanCallback);
            scanning = false;
        }
    }




    /**
     * 关闭连接
     */
    public void close() {
        BleClient.log("关闭蓝牙通道");
        // The status returns to INIT without any callback, and only when a GATT was open. This
        // also lets a later DISCONNECTED pass the duplicate check in dispatchConnectEvent.
        if (bluetoothAdapter != null && bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
            connectStatus = ConnectStatus.INIT;
        }
    }


    /**
     * 蓝牙搜索回调
     */
    public interface ScanCallBack {

        /**
         * Called once for each result from a named device while a scan listener is set.
         */
        void onScanning(BluetoothDevice device, int rssi, byte[] scanRecord);

        /**
         * Called when the scan period ends, or at once when no scanner could be obtained.
         */
        void onScanSuccess();

    }

    /**
     * 蓝牙数据处理
     */
    public interface BleDataCallBack {

        /**
         * 返回数据
         *
         * @param dataBytes
         */
        void onBleData( byte[] dataBytes);

    }

    private byte[] tempIncompleteData;

    /**
     * Posting to the main handler runs onBleData on the main thread, which is the same thread as
     * BleClient's timeout runnable.
     */
    private void handleData(byte[] dataBytes) {

        try {
            if (mBleDataCallBack != null) {
                handler.post(() -> {
                    mBleDataCallBack.onBleData( dataBytes);
                });
            }
        } catch (Exception e) {
            BleClient.log( "处理数据异常：" + e.getMessage());
            e.printStackTrace();
            if (mBleDataCallBack != null) {
                handler.post(() -> {
                    mBleDataCallBack.onBleData( null);
                });
            }
        }
    }

    /**
     * 判断是否在搜索蓝牙
     *
     * @return
     */
    public boolean isScanning() {
        return scanning;
    }

    public interface BleConnectCallback {

        void onConnectSuccess();

        void onConnectFail();
    }

    /**
     * Cancels only the end-of-scan timer. The scan keeps running until stopLeScan, and
     * onScanSuccess is not delivered.
     */
    public void removeTimeout() {
        handler.removeCallbacks(runnableScanPeriod);
    }

    public void dispatchConnectEvent(ConnectStatus status) {
        // Repeated states are ignored. Each real change resets the connect counter used by
        // runnableConnectionsNumber.
        if (status == connectStatus){
            return;
        }
        connectStatus = status;
        connectionsNumber = 0;
        handler.post(() -> {
            if (mConnectCallback != null) {
                switch (status) {
                    case INIT:
                        break;
                    case CONNECTING:
                        break;
                    case CONNECTED:
                        mConnectCallback.onConnectSuccess();
                        break;
                    case DISCONNECTED:
                        // The GATT is closed before the failure is reported, so a listener that
                        // reconnects starts from a closed link.
                        close();
                        mConnectCallback.onConnectFail();
                        break;
                        default:
                            break;
                }
            }
        });
    }

    /**
     * 根据反射检查蓝牙蓝牙设备是否被锁定
     *
     * @return 锁定true otherwise false
     */
    private boolean isDeviceBusy()  {
        // Reads the private mDeviceBusy field of BluetoothGatt by reflection. If the field cannot
        // be found or read, it returns false, so sendByteData writes without waiting.
        if (bluetoothGatt == null) {
            return false;
        }
        boolean mDeviceBusy = false;
        try {
            mDeviceBusy = (boolean) readField(bluetoothGatt,"mDeviceBusy");
            BleClient.log("isDeviceBusy:" + mDeviceBusy);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return mDeviceBusy;

    }

    public Object readField(Object target, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, and
        // throws NoSuchFieldException if the name is absent there.
        Field field = target.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }
}
