/*
 * Keeps one LE GATT link to a single device and reports through bleCallback when the link is
 * ready, drops or fails. connect() resolves the device address and opens the link, and the
 * callbacks then run in a fixed chain: connected, then service discovery, then an MTU request,
 * then notifications are enabled on the rxTx characteristic in onMtuChanged. Only once that last
 * step succeeds is connectBleServiceSuccess set, which callers read through
 * isConnectBleServiceSuccess(). Outgoing bytes are written to the rxTx or tx characteristic of the
 * same service, and incoming notification bytes are passed unchanged to onBleResponse. The
 * callback should be set before connect() so that the setup results are heard.
 */
package com.welbedex.local.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.SystemClock;

import com.welbedex.local.ApplicationImpl;
import com.welbedex.local.IBleDevice;
import com.welbedex.local.LocalManager;
import com.welbedex.local.charge.ChargeBleDevice;
import com.welbedex.local.util.ByteUtils;

import java.util.UUID;

/**
 * 连接蓝牙服务帮助类
 */
public class BleHelper {

    /**
     * This is volatile because it is written on the GATT callback thread and read by callers. It
     * becomes true only in onMtuChanged after notifications are enabled, and is cleared by every
     * failure path, by disconnect, by a new connect and by close.
     */
    private volatile boolean connectBleServiceSuccess = false;  //是否连接蓝牙服务成功

    private final BluetoothAdapter bluetoothAdapter;

    /**
     * This is null until the first connect and again after close, and a send returns false while
     * it is null. Each connect replaces it.
     */
    private BluetoothGatt bluetoothGatt;

    /**
     * This may be null, so each place that reports checks it first.
     */
    private BleCallback bleCallback;

    public UUID serviceUuid;

    public UUID rxTxCharUuid;

    public UUID txCharUuid;

    private IBleDevice bleDevice; //当前的设备

    //datalogger最大的mtu
    private static final int DATALOGGER_MAX_MTU = 500;

    /**
     * The adapter is fetched once here through the application context, so it does not depend on
     * the caller's context.
     */
    public BleHelper(UUID serviceUuid, UUID rxTxCharUuid, UUID txCharUuid, IBleDevice bleDevice) {
        this.serviceUuid = serviceUuid;
        this.rxTxCharUuid = rxTxCharUuid;
        this.txCharUuid = txCharUuid;
        this.bleDevice = bleDevice;
        BluetoothManager bluetoothManager = (BluetoothManager) ApplicationImpl.INSTANCE().getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    public IBleDevice getBleDevice() {
        return bleDevice;
    }

    /**
     * This writes to the same characteristic that enableNotification subscribes to, so replies
     * arrive in onCharacteristicChanged.
     */
    public boolean sendByteData(byte[] bytes) {
        return sendByteDataWithCharacteristicID(bytes, this.rxTxCharUuid);
    }

    public boolean sendByteDataForFF04(byte[] bytes) {
        return sendByteDataWithCharacteristicID(bytes, this.txCharUuid);
    }


    /**
     * This single callback object is shared by every connectGatt call made by this helper.
     */
    private final BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);

            // The MTU status is only logged, and setup goes on with the service lookup whether or
            // not the request succeeded.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LocalManager.log("蓝牙：设置成功MTU=" + mtu);
            } else {
                LocalManager.log("蓝牙：设置失败MTU=" + mtu);
            }

            //获取服务
            BluetoothGattService gattService = bluetoothGatt.getService(serviceUuid);
            if (gattService != null) {
                // Success is reported only when enableNotification returns true, so a missing rxTx
                // characteristic turns into a failure callback.
                boolean notificationUsingUuid = enableNotification(gattService);
                if (notificationUsingUuid) {
                    connectBleServiceSuccess = true;
                    if (bleCallback != null) {
                        bleCallback.connectBleServiceSuccess();
                    }
                } else {
                    connectBleServiceSuccess = false;
                    if (bleCallback != null) {
                        bleCallback.connectBleServiceFail("启动读写通知失败");
                    }
                }
            } else {
                connectBleServiceSuccess = false;
                if (bleCallback != null) {
                    bleCallback.connectBleServiceFail("获取不到此蓝牙对应的服务，服务id=" + serviceUuid);
                }
            }

        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);

            if (newState == BluetoothGatt.STATE_CONNECTED) {
                // The outcome of discovery arrives in onServicesDiscovered.
                bluetoothGatt.discoverServices();
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                // The flag is read before it is cleared. A drop after full setup is reported as
                // onDisconnect, while a drop during setup is reported as a failed connection.
                boolean isConnectedSuccess = connectBleServiceSuccess;
                connectBleServiceSuccess = false;
                if (bleCallback != null) {
                    if (isConnectedSuccess) {
                        bleCallback.onDisconnect();
                    } else {
                        bleCallback.connectBleServiceFail("连接失败");
                    }
                }
            }
        }

        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            if (bluetoothGatt != null && status == BluetoothGatt.GATT_SUCCESS) {
                // A ChargeBleDevice asks for 512 and any other device asks for 500. The answer
                // drives the rest of setup in onMtuChanged.
                if (bleDevice instanceof ChargeBleDevice) {
                    bluetoothGatt.requestMtu(512);
                } else {
                    bluetoothGatt.requestMtu(DATALOGGER_MAX_MTU);
                }
            } else {
                connectBleServiceSuccess = false;
                if (bleCallback != null) {
                    bleCallback.connectBleServiceFail("发现服务失败");
                }
            }

            //列出所有的服务(调试查看，实际可注释掉)
            if (bluetoothGatt != null) {
                // This logging runs even when discovery failed, as long as the gatt field is set.
                for (int i = 0; i < bluetoothGatt.getServices().size(); i++) {
                    LocalManager.log("蓝牙服务列表：" + bluetoothGatt.getServices().get(i).getUuid().toString());
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            LocalManager.log("蓝牙：响应={" + ByteUtils.bytesToHexString(characteristic.getValue()) + "}");
            // The raw value bytes are passed on without framing or parsing. They are logged as hex
            // first.
            if (bleCallback != null) {
                bleCallback.onBleResponse(characteristic.getValue());
            }

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // The result of the descriptor write is only logged and does not change
            // connectBleServiceSuccess.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LocalManager.log("通知已经成功开启：" + descriptor.getUuid().toString());
            } else {
                LocalManager.log("通知已经成功错误：" + descriptor.getUuid().toString());
            }
        }
    };

    /**
     * 发送数据
     */
    private boolean sendByteDataWithCharacteristicID(byte[] bytes, UUID characteristicId) {
        // Each lookup that fails logs a message and returns false instead of throwing.
        if (bluetoothGatt == null) {
            LocalManager.log("蓝牙：通道找不到");
            return false;
        }
        BluetoothGattService gattService = bluetoothGatt.getService(this.serviceUuid);
        if (gattService == null) {
            LocalManager.log("蓝牙：获取服务失败");
            return false;
        }

        BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(characteristicId);
        if (gattCharacteristic == null) {
            LocalManager.log("蓝牙：找不到通讯特征");
            return false;
        }
        gattCharacteristic.setValue(bytes);
        // Through the Android API, true means the stack accepted the write request, not that the
        // device received it.
        boolean result = bluetoothGatt.writeCharacteristic(gattCharacteristic);
        return result;
    }

    /**
     * 设置连接蓝牙服务的回调
     */
    public void setBleConnectServiceCallback(BleCallback bleCallback) {
        this.bleCallback = bleCallback;
    }


    /**
     * 启动读写通知
     */
    private boolean enableNotification(BluetoothGattService gattService) {
        // The returned value reflects only setCharacteristicNotification, not the descriptor write
        // below.
        boolean result = false;

        //充电桩设备先等待再启用通知
        if (bleDevice instanceof ChargeBleDevice) {
            // This blocks the thread running onMtuChanged for 3000 ms before notifications are
            // enabled.
            SystemClock.sleep(3000);
        }
        BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(this.rxTxCharUuid);
        if (gattCharacteristic == null) {
            LocalManager.log("蓝牙：未找到enableTXNotification特征");
            return false;
        }
        result = bluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
        LocalManager.log("蓝牙：启用读写通知:[" + result + "]");

        if (bleDevice instanceof ChargeBleDevice) {
            // 0x2902 is the standard Client Characteristic Configuration descriptor. Only
            // ChargeBleDevice writes it; other devices rely on the local
            // setCharacteristicNotification alone.
            BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"));
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(descriptor);
        }
        return result;
    }

    /**
     * 连接蓝牙服务是否成功
     *
     * @return 如果全部都发现并且连接成功了(包括读写通知)，才是true
     */
    public boolean isConnectBleServiceSuccess() {
        return connectBleServiceSuccess;
    }

    /**
     * 连接发现服务
     */
    public void connect() {
        // When setup is already complete, success is reported again without reconnecting.
        if (connectBleServiceSuccess) {
            if (bleCallback != null) {
                bleCallback.connectBleServiceSuccess();
            }
            return;
        }

        // With no device set, nothing happens and no callback fires.
        if (this.bleDevice != null) {
            BluetoothDevice remoteDevice = null;
            try {
                // getRemoteDevice throws IllegalArgumentException for a malformed address. The
                // exception is swallowed, so remoteDevice stays null and the "not found" failure
                // is reported instead.
                remoteDevice = bluetoothAdapter.getRemoteDevice(this.bleDevice.getAddress());
            } catch (IllegalArgumentException ignore) {
            }
            if (remoteDevice != null) {
                connectBleServiceSuccess = false;
                // The earlier link is closed first so that only one GATT connection is held.
                if (this.bluetoothGatt != null) {
                    this.bluetoothGatt.close();
                }
                // autoConnect is false and LE transport is forced. The result comes later in
                // onConnectionStateChange.
                this.bluetoothGatt = remoteDevice.connectGatt(ApplicationImpl.INSTANCE().getApplicationContext(), false, this.bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                connectBleServiceSuccess = false;
                if (bleCallback != null) {
                    bleCallback.connectBleServiceFail("蓝牙：搜索不到此蓝牙设备");
                }
            }
        }
    }

    /**
     * 关闭蓝牙通道
     */
    public void close() {
        LocalManager.log("蓝牙：关闭蓝牙通道");
        // No callback is fired here, and clearing the field makes later sends return false until
        // connect runs again.
        connectBleServiceSuccess = false;
        if (this.bluetoothGatt != null) {
            this.bluetoothGatt.close();
            this.bluetoothGatt = null;
        }
    }
}
