/*
 * Wraps the fastble library as a single connection to one device that exposes service 0xFF. connet
 * starts the connection, checks for that service, then negotiates the MTU, lowering it on each
 * failure. Only when the MTU is accepted is the state set to connected, the caller told, and
 * notifications enabled 100 ms later. Notification bytes pass through DataProManager and, once it
 * reports a full packet, go to the callback of the latest send. Both send methods need the
 * connected state: one writes unsplit to the selected write characteristic, the other splits data
 * over characteristic ff04.
 */
package com.welbedex.shinephone.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.bluetooth.eventbus.BleDisconnectedEvent;
import com.welbedex.shinephone.bluetooth.eventbus.NotFoundEvent;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class BleClient2 implements IBle{
    public static final UUID SERVICE_UUID = UUID.fromString("000000FF-0000-1000-8000-00805f9b34fb");
    private static final String TAG = "BleService";
    private final String SERVICE_ID = "000000FF-0000-1000-8000-00805f9b34fb";
    private final String WRITE_ID = "0000ff01-0000-1000-8000-00805f9b34fb";
    /**
     * Notifications are subscribed on the same ff01 characteristic that carries default writes.
     */
    private final String NOTIFY_ID = "0000ff01-0000-1000-8000-00805f9b34fb";
    private final String WRITE03_ID = "0000ff03-0000-1000-8000-00805f9b34fb";
    private final String NORESPON_WRITE_ID = "0000ff04-0000-1000-8000-00805f9b34fb";

    public BleRequestCallback liseners;
    private BleDevice mBleDevice;
    /**
     * Starting MTU request in bytes; setMtu lowers it on each failure and nothing raises it again,
     * so a later connection starts from the reduced value.
     */
    private int mtu = 500;
    /**
     * Drives the flow: connet rejects calls while connecting or connected, and both send methods
     * check for BLE_CONETED.
     */
    private BleClientStatus clientStatus = BleClientStatus.BLE_DISCONET;
    private DataProManager dataProManager;
    /**
     * Characteristic used by sendDataResepone; it is reset to ff01 on every successful connection,
     * so setWirteUUID03 only takes effect if called after connecting.
     */
    private String wirteUUID = WRITE_ID;
    /**
     * Set once the first write failure of the current no-response send has been reported, so later
     * failed chunks of that send stay silent.
     */
    private boolean isRebackFail = false;

    /**
     * Private, so instances come only from the holder; configures the shared BleManager with 3
     * reconnect attempts 5000 ms apart, a 10 s connect timeout and a 5 s operation timeout.
     */
    private BleClient2() {
        dataProManager = new DataProManager();
        BleManager.getInstance().init(ShineApplication.getInstance());
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(3, 5000)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
    }

    public static BleClient2 getInstance() {
        return BleClientHelper.getInstance;
    }

    /**
     * Reuses the device of the last connection that exposed the service; fails after disConnet
     * because that clears the device.
     */
    public void reconnet(BleConnetLiseners connetLiseners) {
        if (mBleDevice == null) {
            connetLiseners.bleConnectedFail("BluetoothAdapter not initialized or unspecified address.");
            return;
        }

        connet(mBleDevice, connetLiseners);
    }

    @Override
    public void connet(BleDevice bleDevice, BleConnetLiseners connetLiseners) {
        if (bleDevice == null) {
            connetLiseners.bleConnectedFail("BluetoothAdapter not initialized or unspecified address.");
            return;
        }

        if (clientStatus == BleClientStatus.BLE_CONNETTING) {
            connetLiseners.bleConnectedFail(ShineApplication.getAppString(R.string.connecting));
            return;
        }

        if (clientStatus == BleClientStatus.BLE_CONETED) {
            connetLiseners.bleConnectedFail( ShineApplication.getAppString(R.string.connected));
            return;
        }

        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                Log.d(TAG, "on start connect");
                // The state turns to connecting only here, inside the library callback, not when
                // connet is called.
                clientStatus = BleClientStatus.BLE_CONNETTING;
                connetLiseners.bleConnectedStart();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.d(TAG, "on start connect fail");
                clientStatus = BleClientStatus.BLE_DISCONET;
                connetLiseners.bleConnectedFail(exception.getDescription());
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.d(TAG, "on start connect success");
                // A device lacking service 0xFF is disconnected at once and reported as a failure,
                // so mBleDevice only ever holds devices that carry it.
                BluetoothGattService gattService = gatt.getService(SERVICE_UUID);
                wirteUUID = WRITE_ID;
                if (gattService == null) {
                    clientStatus = BleClientStatus.BLE_DISCONET;
                    BleManager.getInstance().disconnectAllDevice();
                    connetLiseners.bleConnectedFail( "service==null ");
                } else {
                    mBleDevice = bleDevice;
                    // Success is not reported yet; that waits for the MTU negotiation to finish.
                    setMtu(connetLiseners);
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.d(TAG, "on start dis connect");
                clientStatus = BleClientStatus.BLE_DISCONET;
                // A drop after connecting is announced through EventBus, not through the connect
                // listener.
                EventBus.getDefault().post(new BleDisconnectedEvent());
            }
        });
    }

    private void setMtu(BleConnetLiseners connetLiseners) {
        BleManager.getInstance().setMtu(mBleDevice, mtu, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                Log.d(TAG, "on set mtu fail");
                // From 500 the requests go 400, 300, 200, 100, then 23, the Bluetooth minimum; a
                // failure at 23 disconnects and reports failure.
                if (mtu > 100) {
                    mtu -= 100;
                    setMtu(connetLiseners);
                } else if (mtu > 23) {
                    mtu = 23;
                    setMtu(connetLiseners);
                } else {
                    clientStatus = BleClientStatus.BLE_DISCONET;
                    BleManager.getInstance().disconnectAllDevice();
                    connetLiseners.bleConnectedFail( "mtu set fail");
                }
            }

            @Override
            public void onMtuChanged(int mtu) {
                EventBus.getDefault().post(new NotFoundEvent(true));
                // Uses the negotiated value from the parameter, which shadows the field; 3 bytes
                // per packet go to the ATT header, so an MTU of 247 gives 244-byte write chunks.
                BleManager.getInstance().setSplitWriteNum(mtu - 3);
                Log.d(TAG, "mtu changed mtu :" + mtu);
                clientStatus = BleClientStatus.BLE_CONETED;
                connetLiseners.bleConnectedSuccess();
                //连接成功后再设置notify
                new Handler().postDelayed(() -> setNotify(), 100);
            }
        });
    }


    private void setNotify() {
        BleManager.getInstance().notify(
                mBleDevice,
                SERVICE_ID,
                NOTIFY_ID,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        // 打开通知操作成功
                        Log.d(TAG, "on notify success");
                    }

                    @Override
                    public void onNotifyFailure(final BleException exception) {
                        Log.d(TAG, "on notify fail");
                        // 打开通知操作失败
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // Each notification chunk goes to DataProManager; only when packData
                        // returns true is getReceviceData forwarded, to whichever callback the
                        // latest send stored.
                        if(dataProManager.packData(data)){
                            if(liseners!=null){
                                liseners.requestResepon(dataProManager.getReceviceData());
                            }
                        }
                    }
                });
    }
    /**
     * Affects only sendDataResepone and lasts until the next successful connection resets it.
     */
    public void setWirteUUID03() {
        this.wirteUUID = WRITE03_ID;
    }

    @Override
    public void disConnet() {
        clientStatus = BleClientStatus.BLE_DISCONET;
        BleManager.getInstance().disconnectAllDevice();
        // The library is destroyed after disconnecting, and mBleDevice is cleared, so reconnet
        // fails until connet is called with a device again.
        BleManager.getInstance().destroy();
        mBleDevice = null;
    }

    @Override
    public void sendDataResepone(byte[] data, BleRequestCallback callback) {
        // Unlike the no-response send, a call while not connected is reported through sendMsgFail
        // with code 100.
        if(clientStatus!=BleClientStatus.BLE_CONETED){
            callback.sendMsgFail(new BleRequestException(BleRequestException.ERROR_CLIENT_DISCONNETED,"client disconnet"));
            return;
        }
        // Stored before writing so the reply, arriving as a notification, reaches this callback;
        // any later send replaces it.
        liseners = callback;
        try {
            BleManager.getInstance().write(
                    mBleDevice,
                    SERVICE_ID,
                    wirteUUID,
                    data,
                    false,
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        }
                        @Override
                        public void onWriteFailure(BleException exception) {
                            // Library error codes pass through unchanged, so callers see both
                            // fastble codes and ERROR_CLIENT_DISCONNETED.
                            callback.sendMsgFail(new BleRequestException(exception.getCode(),exception.getDescription()));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendDataNoResepone(byte[] data, BleRequestCallback callback) {
        // A call while disconnected returns without invoking any callback.
        if(clientStatus!=BleClientStatus.BLE_CONETED){
            //客户端已断开
            return;
        }
        liseners = callback;
        try {
            // Reset so that the first write failure of this send is reported once
            isRebackFail = false;
            BleManager.getInstance().write(
                    mBleDevice,
                    SERVICE_ID,
                    NORESPON_WRITE_ID,
                    data,
                    true,
                    true,
                    60,
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            // 发送数据到设备成功
                            callback.writeSuccess( current,  total,  justWrite);
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            if(!isRebackFail){
                                isRebackFail =true;
                                callback.writeFail();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isConneted() {
        return clientStatus == BleClientStatus.BLE_CONETED;
    }


    private static class BleClientHelper {
        /**
         * Holder idiom: the JVM builds the instance once, when getInstance first loads this class.
         */
        public static BleClient2 getInstance = new BleClient2();
    }
}
