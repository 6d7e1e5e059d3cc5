// Stand-in for FastBle's BleManager (not served): scan, connect (with retries and a time limit),
// MTU, notify, write (split into packets) and disconnect, on android.bluetooth. Callbacks run on
// the main thread; MTU, notify and each written packet fail after the operate timeout.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new LinkedHashMap<>();
    private Context context;
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;
    private int splitWriteNum = 20;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private BleScanCallback scanCallback;
    private final List<BleDevice> found = new ArrayList<>();
    private final Runnable scanTimeout = this::cancelScan;
    private final BluetoothAdapter.LeScanCallback leScan = (device, rssi, record) -> main.post(() -> onFound(device, record));

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only keeps the context that connectGatt needs; FastBle's init does further set-up of its
     * own.
     */
    public void init(Application app) {
        context = app;
    }

    /**
     * The flag is ignored and nothing is logged in this stub, whereas FastBle switches its log
     * output on or off with it.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long intervalMillis) {
        reConnectCount = Math.max(0, count);
        reConnectInterval = Math.max(0, intervalMillis);
        return this;
    }

    public BleManager setConnectOverTime(long millis) {
        connectOverTime = millis;
        return this;
    }

    public BleManager setOperateTimeout(long millis) {
        operateTimeout = millis;
        return this;
    }

    /** Packet size for split writes. */
    public BleManager setSplitWriteNum(int num) {
        if (num > 0) splitWriteNum = num;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    private static boolean enabled() {
        return adapter() != null && adapter().isEnabled();
    }

    /** Reports each device once; ends after the rule's time-out or on cancelScan. */
    public void scan(BleScanCallback callback) {
        if (!enabled() || scanState == BleScanState.STATE_SCANNING) {
            callback.onScanStarted(false);
            return;
        }
        scanCallback = callback;
        found.clear();
        boolean started = adapter().startLeScan(leScan);
        scanState = started ? BleScanState.STATE_SCANNING : BleScanState.STATE_IDLE;
        callback.onScanStarted(started);
        if (started && scanRule.getScanTimeOut() > 0) main.postDelayed(scanTimeout, scanRule.getScanTimeOut());
    }

    private void onFound(BluetoothDevice device, byte[] record) {
        if (scanState != BleScanState.STATE_SCANNING) return;
        for (BleDevice d : found) {
            if (d.getMac().equals(device.getAddress())) return;
        }
        BleDevice bleDevice = new BleDevice(device, record);
        found.add(bleDevice);
        scanCallback.onScanning(bleDevice);
    }

    public void cancelScan() {
        if (scanState != BleScanState.STATE_SCANNING) return;
        main.removeCallbacks(scanTimeout);
        if (adapter() != null) adapter().stopLeScan(leScan);
        scanState = BleScanState.STATE_IDLE;
        scanCallback.onScanFinished(new ArrayList<>(found));
    }

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        if (!enabled()) {
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not enable!"));
            return null;
        }
        if (bleDevice == null || bleDevice.getDevice() == null) {
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "Not Found Device Exception Occurred!"));
            return null;
        }
        Link old = links.remove(bleDevice.getMac());
        if (old != null) old.close();
        Link link = new Link(bleDevice, callback);
        links.put(bleDevice.getMac(), link);
        callback.onStartConnect();
        link.open();
        return link.gatt;
    }

    public boolean isConnected(BleDevice bleDevice) {
        return connected(bleDevice) != null;
    }

    private Link connected(BleDevice bleDevice) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        return link != null && link.connected ? link : null;
    }

    private static BluetoothGattCharacteristic find(Link link, String service, String characteristic) {
        if (link == null) return null;
        BluetoothGattService s = link.gatt.getService(UUID.fromString(service));
        return s == null ? null : s.getCharacteristic(UUID.fromString(characteristic));
    }

    private static BleException other(String text) {
        return new BleException(BleException.ERROR_CODE_OTHER, text);
    }

    private static BleException gatt(String text) {
        return new BleException(BleException.ERROR_CODE_GATT, text);
    }

    private static BleException timeout() {
        return new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!");
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        Link link = connected(bleDevice);
        if (mtu > 512 || mtu < 23) {
            callback.onSetMTUFailure(other("requiredMtu should be between 23 and 512"));
        } else if (link == null) {
            callback.onSetMTUFailure(other("This device not connect!"));
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !link.gatt.requestMtu(mtu)) {
            callback.onSetMTUFailure(gatt("gatt requestMtu fail"));
        } else {
            link.mtuCallback = callback;
            main.postDelayed(link.mtuTimeout, operateTimeout);
        }
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        Link link = connected(bleDevice);
        BluetoothGattCharacteristic c = find(link, uuidService, uuidNotify);
        BluetoothGattDescriptor descriptor = c == null ? null : c.getDescriptor(CLIENT_CONFIG);
        if (link == null) {
            callback.onNotifyFailure(other("This device not connect!"));
        } else if (c == null) {
            callback.onNotifyFailure(other("this characteristic not support notify!"));
        } else if (!link.gatt.setCharacteristicNotification(c, true)) {
            callback.onNotifyFailure(gatt("gatt setCharacteristicNotification fail"));
        } else if (descriptor == null) {
            callback.onNotifyFailure(other("descriptor equals null"));
        } else {
            link.notifies.put(c.getUuid(), callback);
            link.notifyCallback = callback;
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!link.gatt.writeDescriptor(descriptor)) {
                link.notifyCallback = null;
                callback.onNotifyFailure(gatt("gatt writeDescriptor fail"));
            } else {
                main.postDelayed(link.notifyTimeout, operateTimeout);
            }
        }
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, boolean split,
                      BleWriteCallback callback) {
        write(bleDevice, uuidService, uuidWrite, data, split, true, 0, callback);
    }

    /**
     * With split, data longer than the split size goes out in packets of that size, each after the
     * previous one's write callback and intervalBetweenTwoPackage ms; every packet is reported.
     */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, boolean split,
                      boolean sendNextWhenLastSuccess, long intervalBetweenTwoPackage, BleWriteCallback callback) {
        // sendNextWhenLastSuccess is ignored here: each packet always waits for the previous
        // packet's write callback and then the interval, whereas FastBle, when the flag is false,
        // sends the next packet on the interval alone.
        Link link = connected(bleDevice);
        BluetoothGattCharacteristic c = find(link, uuidService, uuidWrite);
        if (data == null || data.length == 0) {
            callback.onWriteFailure(other("the data to be written is empty"));
        } else if (link == null) {
            callback.onWriteFailure(other("This device not connect!"));
        } else if (c == null) {
            callback.onWriteFailure(other("this characteristic not support write!"));
        } else {
            List<byte[]> packets = new ArrayList<>();
            int size = split ? splitWriteNum : data.length;
            for (int i = 0; i < data.length; i += size) {
                packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + size)));
            }
            if (link.write != null) main.removeCallbacks(link.write.timeout);
            link.write = new Write(link, c, packets, intervalBetweenTwoPackage, callback);
            link.write.run();
        }
    }

    /** Disconnects every device; each connected one reports onDisConnected(true, ...). */
    public void disconnectAllDevice() {
        for (Link link : new ArrayList<>(links.values())) {
            link.activeDisconnect = true;
            if (link.connected) link.gatt.disconnect();
            else link.failed(other("Disconnected while connecting"));
        }
    }

    /** Closes every connection without further callbacks and stops a running scan. */
    public void destroy() {
        for (Link link : links.values()) link.close();
        links.clear();
        if (scanState == BleScanState.STATE_SCANNING) {
            main.removeCallbacks(scanTimeout);
            if (adapter() != null) adapter().stopLeScan(leScan);
            scanState = BleScanState.STATE_IDLE;
        }
    }

    /** One device's connection; gatt events come back here and are handed on on the main thread. */
    private final class Link extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifies = new HashMap<>();
        BluetoothGatt gatt;
        boolean connected;
        boolean activeDisconnect;
        int retries;
        BleMtuChangedCallback mtuCallback;
        BleNotifyCallback notifyCallback;
        Write write;
        final Runnable connectTimeout = () -> failed(timeout());
        final Runnable mtuTimeout = () -> mtuDone(null, BluetoothGatt.GATT_FAILURE);
        final Runnable notifyTimeout = () -> notifyDone(-1);

        Link(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        void open() {
            BluetoothDevice d = device.getDevice();
            gatt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? d.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE)
                    : d.connectGatt(context, false, this);
            if (gatt == null) failed(gatt("connectGatt returned null"));
            else main.postDelayed(connectTimeout, connectOverTime);
        }

        void close() {
            main.removeCallbacks(connectTimeout);
            main.removeCallbacks(mtuTimeout);
            main.removeCallbacks(notifyTimeout);
            if (write != null) main.removeCallbacks(write.timeout);
            if (gatt != null) {
                BluetoothGatt g = gatt;
                gatt = null;
                g.disconnect();
                g.close();
            }
        }

        /** A connection attempt failed: try again while retries are left, else report it. */
        void failed(BleException e) {
            close();
            if (!activeDisconnect && retries < reConnectCount) {
                retries++;
                main.postDelayed(() -> {
                    if (links.get(device.getMac()) == this) open();
                }, reConnectInterval);
            } else {
                links.remove(device.getMac());
                callback.onConnectFail(device, e);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> {
                if (g != gatt) return;
                if (newState == BluetoothProfile.STATE_CONNECTED && !connected) {
                    if (!g.discoverServices()) failed(gatt("discoverServices fail"));
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (!connected) {
                        failed(gatt("Gatt Exception Occurred! status " + status));
                        return;
                    }
                    connected = false;
                    close();
                    links.remove(device.getMac());
                    callback.onDisConnected(activeDisconnect, device, g, status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> {
                if (g != gatt || connected) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    failed(gatt("discover services status " + status));
                    return;
                }
                main.removeCallbacks(connectTimeout);
                connected = true;
                callback.onConnectSuccess(device, g, status);
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            main.post(() -> mtuDone(mtu, status));
        }

        void mtuDone(Integer mtu, int status) {
            BleMtuChangedCallback cb = mtuCallback;
            mtuCallback = null;
            main.removeCallbacks(mtuTimeout);
            if (cb == null) return;
            if (mtu == null) cb.onSetMTUFailure(timeout());
            else if (status == BluetoothGatt.GATT_SUCCESS) cb.onMtuChanged(mtu);
            else cb.onSetMTUFailure(gatt("gatt mtu status " + status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            main.post(() -> notifyDone(status));
        }

        /** status -1: no answer in time. */
        void notifyDone(int status) {
            BleNotifyCallback cb = notifyCallback;
            notifyCallback = null;
            main.removeCallbacks(notifyTimeout);
            if (cb == null) return;
            if (status == BluetoothGatt.GATT_SUCCESS) cb.onNotifySuccess();
            else cb.onNotifyFailure(status == -1 ? timeout() : gatt("gatt descriptor write status " + status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            changed(c.getUuid(), c.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            changed(c.getUuid(), value);
        }

        private void changed(UUID uuid, byte[] value) {
            byte[] copy = value == null ? new byte[0] : value.clone();
            main.post(() -> {
                BleNotifyCallback cb = notifies.get(uuid);
                if (cb != null && connected) cb.onCharacteristicChanged(copy);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            main.post(() -> {
                if (write != null && write.characteristic.getUuid().equals(c.getUuid())) write.written(status);
            });
        }
    }

    /** A write in progress: sends packet after packet, each once the last one was confirmed. */
    private final class Write implements Runnable {
        final Link link;
        final BluetoothGattCharacteristic characteristic;
        final List<byte[]> packets;
        final long interval;
        final BleWriteCallback callback;
        final Runnable timeout = () -> failed(timeout());
        int index;

        Write(Link link, BluetoothGattCharacteristic characteristic, List<byte[]> packets, long interval,
              BleWriteCallback callback) {
            this.link = link;
            this.characteristic = characteristic;
            this.packets = packets;
            this.interval = interval;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (link.write != this) return;
            if (!link.connected) {
                failed(other("This device not connect!"));
                return;
            }
            characteristic.setValue(packets.get(index));
            if (!link.gatt.writeCharacteristic(characteristic)) {
                failed(gatt("gatt writeCharacteristic fail"));
            } else {
                main.postDelayed(timeout, operateTimeout);
            }
        }

        void written(int status) {
            main.removeCallbacks(timeout);
            if (status != BluetoothGatt.GATT_SUCCESS) {
                failed(gatt("gatt write status " + status));
                return;
            }
            byte[] sent = packets.get(index++);
            if (index < packets.size()) main.postDelayed(this, interval);
            else link.write = null;
            callback.onWriteSuccess(index, packets.size(), sent);
        }

        void failed(BleException e) {
            main.removeCallbacks(timeout);
            if (link.write == this) link.write = null;
            callback.onWriteFailure(e);
        }
    }
}
