/*
 * Bound Android service that owns one BLE link through FastBle, sends command frames and rebuilds
 * the replies. connect starts a connection; on success the service UUID is checked, setMtu
 * negotiates a size, and setNotify is registered 100 ms after the MTU is accepted. Incoming
 * notifications collect in receviceData until a frame passes the length and CRC16 checks. The
 * frame is then decrypted by aesPase and posted as a BleEvent, tagged with the message last cached
 * in BleSendMsgManager. Every write empties receviceData first, so a reply is only assembled for
 * the latest write. Connection results reach other components as EventBus events.
 */
package com.welbedex.shinephone.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.welbedex.shinephone.bluetooth.bean.BleBean;
import com.welbedex.shinephone.bluetooth.bean.BleCacheBean;
import com.welbedex.shinephone.bluetooth.bean.BleWriteDisConnect;
import com.welbedex.shinephone.bluetooth.eventbus.BleDisconnectedEvent;
import com.welbedex.shinephone.bluetooth.eventbus.BleEvent;
import com.welbedex.shinephone.bluetooth.eventbus.NotFoundEvent;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.max.CRC16;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.Arrays;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

public class BleService extends Service {
    public static final String BLE_CONNECTING = "ACTION_BLE_CONNECTING";
    private final String SERVICE_ID = "000000FF-0000-1000-8000-00805f9b34fb";
    private final String WRITE_ID = "0000ff01-0000-1000-8000-00805f9b34fb";
    /**
     * Notifications and normal writes both use WRITE_ID; only writeNoRespon uses this
     * characteristic.
     */
    private final String NORESPON_WRITE_ID = "0000ff04-0000-1000-8000-00805f9b34fb";//无响应写的uuid
    public static final UUID SERVICE_UUID = UUID.fromString("000000FF-0000-1000-8000-00805f9b34fb");
    /**
     * Starting MTU request. setMtu lowers it after each failure, and nothing resets it afterwards,
     * so later connections start from the last value tried.
     */
    private int mtu = 500;
    public String mBluetoothDeviceAddress;
    public BleBean mBleBean;
    private BleDevice mBleDevice;
    private static final String TAG = "BleService";
    /**
     * Buffer for the reply frame being assembled. It is null until the first write or full
     * notification, and emptied at the start of every write.
     */
    private byte[] receviceData;

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    /**
     * Appends a fragment only when a buffer already exists. When the joined bytes form a valid
     * frame, it is decrypted and posted; otherwise the bytes stay buffered for the next fragment.
     */
    private void dataCompase(byte[] value) {
        if (receviceData != null) {
            byte[] data3 = new byte[receviceData.length + value.length];
            System.arraycopy(receviceData, 0, data3, 0, receviceData.length);
            System.arraycopy(value, 0, data3, receviceData.length, value.length);
            receviceData = data3;
            if (checkAndshow()) {
                try {
                    aesPase();
                    sendBleRespon();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The tag is empty when nothing is cached. The posted buffer is not cleared here; the next
     * write clears it.
     */
    private void sendBleRespon() {
        BleCacheBean data = BleSendMsgManager.getInstance().getData();
        String tag = "";
        if (data != null) {
            tag = data.tag;
        }
        BleEvent bleEvent = new BleEvent(tag, receviceData);
        EventBus.getDefault().post(bleEvent);
    }

    /**
     * Frame rule: the first two bytes give the count of bytes after them, and the last two bytes
     * are the CRC16 of everything before them, high byte first. For example, a 20-byte buffer
     * passes the length test only if its first two bytes decode to 18.
     */
    private boolean checkAndshow() {
        int common_datalog_length = DatalogApUtil.byte2Int(new byte[]{receviceData[0], receviceData[1]});
        boolean datalogLenI = (common_datalog_length == receviceData.length - 2);
        byte verfiy1 = receviceData[receviceData.length - 1];
        byte verfiy2 = receviceData[receviceData.length - 2];
        int verfiy = CRC16.calcCrc16(Arrays.copyOfRange(receviceData, 0, receviceData.length - 2));
        byte[] crc16ByteArray = DatalogApUtil.int2Byte(verfiy);
        boolean datalogLenC = (crc16ByteArray[0] == verfiy2 && crc16ByteArray[1] == verfiy1);
        return datalogLenC && datalogLenI;
    }

    public BleService() {
    }

    /**
     * Hands this same instance to local clients that bind, so they call its methods directly.
     */
    private final IBinder mBinder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        // FastBle must be initialised here before any connect or write. The settings allow 3
        // reconnect attempts 5000 ms apart, a 10 s connect timeout and a 5 s timeout per
        // operation.
        BleManager.getInstance().init(getApplication());
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(3, 5000)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
    }

    /**
     * Plain broadcast with no extras; receivers can only read the action string.
     */
    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
    /**
     * A null bean only logs and returns, so no BLE_CONNECTING broadcast is sent.
     */
    public void connect(final BleBean connectBleBean) {
        if (connectBleBean == null) {
            Log.d(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return;
        }
        final String address = connectBleBean.getAddress();
        //快速连接
        connectFast(connectBleBean.getDevice());
        // The address and bean are stored after the connect has already been started.
        mBluetoothDeviceAddress = address;
        mBleBean = connectBleBean;
        broadcastUpdate(BLE_CONNECTING);
    }

    private void connectFast(BleDevice device) {
        BleManager.getInstance().connect(device, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                Log.d(TAG, "on start connect");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // Failure is reported as NotFoundEvent(false); success is reported later, only
                // after the MTU is accepted.
                Log.d(TAG, "on start connect fail");
                EventBus.getDefault().post(new NotFoundEvent(false));
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.d(TAG, "on start connect success");
                //获取服务
                BluetoothGattService service = gatt.getService(SERVICE_UUID);
                // A device without the expected service is dropped silently: no event is posted
                // and mBleDevice keeps its earlier value.
                if (service == null) {
                    Log.e(TAG, "service==null ");
                    return;
                }
                // mBleDevice must be set before setMtu, because the MTU, notify and write calls
                // all target it.
                mBleDevice = bleDevice;
                setMtu();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.d(TAG, "on start dis connect");
                EventBus.getDefault().post(new BleDisconnectedEvent());
            }
        });
    }

    private void setMtu() {
        BleManager.getInstance().setMtu(mBleDevice, mtu, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                Log.d(TAG, "on set mtu fail");
                // Step-down on failure: 500, 400, 300, 200, 100, then 23. For example, at 100 the
                // first test fails and the second sets 23; a failure at 23 posts
                // BleDisconnectedEvent instead of retrying.
                if (mtu > 100) {
                    mtu = mtu - 100;
                    setMtu();
                } else if (mtu > 23) {
                    mtu = 23;
                    setMtu();
                } else {
                    EventBus.getDefault().post(new BleDisconnectedEvent());
                }
            }

            @Override
            public void onMtuChanged(int mtu) {
                // NotFoundEvent(true) is the service's signal that the link is usable.
                EventBus.getDefault().post(new NotFoundEvent(true));
                // Outgoing packets are split to the MTU minus the 3-byte ATT header; for example,
                // an accepted MTU of 500 gives 497-byte chunks.
                BleManager.getInstance().setSplitWriteNum(mtu - 3);
                Log.d(TAG, "mtu changed mtu :" + mtu);
                //设置监听，延时100毫秒
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setNotify();
                    }
                }, 100);
            }
        });
    }

    private void setNotify() {
        BleManager.getInstance().notify(
                mBleDevice,
                SERVICE_ID,
                WRITE_ID,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.d(TAG, "on notify success");
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.d(TAG, "on notify fail");
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        try {
                            // Notifications under 8 bytes only continue a frame already in the
                            // buffer.
                            if (data.length < 8) {
                                if (receviceData != null && receviceData.length > 0) {
                                    dataCompase(data);
                                }
                                return;
                            }
                            LogUtil.d("蓝牙回应数据......................" + SmartHomeUtil.bytesToHexString(data));
                            // A notification whose header length does not match its own size is
                            // treated as part of a longer frame and appended. A first fragment is
                            // kept only if a write has already set the buffer to an empty array.
                            int common_datalog_length = DatalogApUtil.byte2Int(new byte[]{data[0], data[1]});
                            boolean datalogLenI = (common_datalog_length == data.length - 2);
                            if (!datalogLenI) {
                                dataCompase(data);
                            } else {
                                receviceData = data;
                                if (checkAndshow()) {
                                    aesPase();
                                    sendBleRespon();
                                } else {
                                    // A complete-looking packet that fails the CRC clears the
                                    // buffer, so no stale bytes prefix the next reply.
                                    receviceData = new byte[]{};
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

        );
    }


    private void aesPase() throws Exception {
        // The encrypted body runs from offset 8 up to the 2 CRC bytes, hence length minus 10.
        int msg_length = (receviceData.length - 10);
        byte[] msg_context = new byte[msg_length];
        System.arraycopy(receviceData, 8, msg_context, 0, msg_length);
        msg_context = DatalogApUtil.msgDesCodeByAESCBC(msg_context);
        byte[] byte3 = new byte[]{receviceData[4], receviceData[5]};
        byte[] crcByte = new byte[]{receviceData[receviceData.length - 2], receviceData[receviceData.length - 1]};
        // Bytes 4 and 5 give n, and the rebuilt frame is 8 header bytes, n-2 decrypted body bytes
        // and the 2 original CRC bytes. For example, n = 12 gives a 20-byte frame: header 0-7,
        // body 8-17, CRC 18-19.
        int common_datalog_length = DatalogApUtil.byte2Int(byte3);
        byte[] context = new byte[common_datalog_length - 2];
        if (context.length >= 0)
            System.arraycopy(msg_context, 0, context, 0, context.length);
        // The header, including its length bytes, is copied unchanged, and the CRC is not
        // recomputed for the decrypted body.
        byte[] data = new byte[common_datalog_length + 8];
        System.arraycopy(receviceData, 0, data, 0, 8);
        System.arraycopy(context, 0, data, 8, context.length);
        System.arraycopy(crcByte, 0, data, context.length + 8, 2);
        receviceData = data;
    }

    /**
     * This untagged write does not update the cache, so its reply and disconnect events carry the
     * tag of the last tagged write. The false flag turns off FastBle splitting, so data goes out
     * as one write.
     */
    public void writeCharacteristic(final byte[] data) {
        try {
            receviceData = new byte[]{};
            BleManager.getInstance().write(
                    mBleDevice,
                    SERVICE_ID,
                    WRITE_ID,
                    data,
                    false,
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            Log.d(TAG, "on write success current : " + current + " total : " + total);
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            Log.d(TAG, "on write fail :" + exception);
                            // A failed write is reported only if the link is down; while it stays
                            // connected, the failure is just logged.
                            if (!BleManager.getInstance().isConnected(mBleDevice)) {
                                sendBleDisConnected();
                            }
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries the current buffer, which is usually empty because the failing write had just
     * cleared it.
     */
    private void sendBleDisConnected() {
        BleCacheBean data = BleSendMsgManager.getInstance().getData();
        String tag = "";
        if (data != null) {
            tag = data.tag;
        }
        BleWriteDisConnect bleEvent = new BleWriteDisConnect(tag, receviceData);
        EventBus.getDefault().post(bleEvent);
    }

    public void writeCharacteristic(String messgeTag, final byte[] data) {
        try {
            // The cache is set before writing so the reply event and any disconnect event carry
            // this tag.
            BleSendMsgManager.getInstance().setCacheData(new BleCacheBean(messgeTag, data));
            receviceData = new byte[]{};
            BleManager.getInstance().write(
                    mBleDevice,
                    SERVICE_ID,
                    WRITE_ID,
                    data,
                    false,
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            Log.d(TAG, "on write success current : " + current + " total : " + total);
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            Log.d(TAG, "on write fail :" + exception);
                            if (!BleManager.getInstance().isConnected(mBleDevice)) {
                                sendBleDisConnected();
                            }
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void writeNoRespon(byte[] value, final BleWriteMonitor writeMonitor) {
        try {
            // Sent in chunks with each packet waiting for the previous one, 20 ms apart. Every
            // chunk's progress and any failure go to writeMonitor, which must not be null.
            receviceData = new byte[]{};
            BleManager.getInstance().write(
                    mBleDevice,
                    SERVICE_ID,
                    NORESPON_WRITE_ID,
                    value,
                    true,
                    true,//无回应写边回边发
                    20L,
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            LogUtil.d("writeNoRespon发送成功：当前：" + current + "总数：" + total + "当前数据长度：" + justWrite.length);
                            writeMonitor.writeSuccess(current, total, justWrite);
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            LogUtil.d("writeNoRespon发送失败：" + exception.getDescription());
                            writeMonitor.writeFail();
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Disconnects every device FastBle holds, not only mBleDevice. The stored address, bean and
     * device fields are left as they were.
     */
    public void disconnect() {
        BleManager.getInstance().disconnectAllDevice();
    }
}
