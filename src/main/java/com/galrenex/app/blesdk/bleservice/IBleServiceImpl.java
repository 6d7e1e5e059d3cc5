/*
 * Wraps RxAndroidBle to drive one BLE peripheral at a time: scan filtered by name or MAC, connect
 * by MAC, then run GATT operations over that link. connectDevice builds connectionObservable, a
 * ReplayingShare-wrapped connection stream. Each later discover, read, write, notify or indicate
 * call subscribes to that stream, so they all reuse one link. Each of these calls first checks the
 * device's live connection state and otherwise shows a toast. Operation subscriptions go into
 * servicesDisposable, which is cleared on disconnect or release. Disconnecting works by emitting
 * on disconnectTriggerSubject, which ends the connection stream. Results reach callbacks on the
 * Android main thread.
 */
package com.galrenex.app.blesdk.bleservice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.text.TextUtils;
import android.widget.Toast;

import com.jakewharton.rx.ReplayingShare;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanSettings;
import com.galrenex.app.blesdk.R;
import com.galrenex.app.blesdk.ble.FindCharacter;
import com.galrenex.app.blesdk.ble.ScanDevice;
import com.galrenex.app.blesdk.listener.IConnectChange;
import com.galrenex.app.blesdk.utils.QuecBleServiceManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class IBleServiceImpl implements IBleService {
    public static final int RQUEST_CONNECT = 1111;

   
    /**
     * Device last looked up by MAC, set by connectDevice and also by isConnected(String); every
     * connected-state check reads it.
     */
    private RxBleDevice bleDevice;
    /**
     * Shared connection stream built by connectDevice and set to null when a DISCONNECTED state
     * arrives.
     */
    private Observable<RxBleConnection> connectionObservable;
 
    /**
     * Subscription to connection-state changes, replaced on each new connection attempt and
     * disposed by release.
     */
    private Disposable stateDisposable;
    /**
     * Emitting any value ends the connection stream through takeUntil. A PublishSubject keeps no
     * past value, so a disconnect triggered earlier does not cut a connection prepared afterwards.
     */
    private PublishSubject<Boolean> disconnectTriggerSubject = PublishSubject.create();
    /**
     * Holds the connection subscription and every operation subscription; clear() disposes them
     * but leaves the container usable for later additions, unlike dispose().
     */
    private final CompositeDisposable servicesDisposable = new CompositeDisposable();
    /**
     * Non-null while a scan subscription is active; doFinally resets it to null when the scan
     * ends, fails or is disposed.
     */
    private Disposable scanDisposable;
    /**
     * Characteristics keyed by the lowercase string form that UUID.toString produces, rebuilt from
     * scratch by each isNotifiable or isIndicatable call.
     */
    private HashMap<String, BluetoothGattCharacteristic> bluetoothGattCharacteristicMap = new HashMap<>();
    private IConnectChange iConnectChange = null;
    private RxBleClient rxBleClient;
    private String mac;

    public IBleServiceImpl() {
        System.out.println("IBleServiceImpl  construct");
        rxBleClient = QuecBleServiceManager.getInstance().getRxBleClient();
    }

    /**
     * establishConnection(false) connects directly instead of waiting for the device to show up.
     * ReplayingShare lets many subscribers share one upstream connection and hands the last
     * RxBleConnection to late subscribers. That is how read or write calls made after connecting
     * reuse the link instead of opening another.
     */
    private Observable<RxBleConnection> prepareConnectionObservable() {
        return bleDevice
                .establishConnection(false)
                .takeUntil(disconnectTriggerSubject)
                .compose(ReplayingShare.instance());
    }


    @Override
    public void setiConnectChange(IConnectChange iConnectChange) {
        this.iConnectChange = iConnectChange;
    }

    /**
     * Runs service discovery on each call, then reports whether the characteristic with the given
     * UUID string has the notify property. An unknown UUID and a discovery error both report
     * false. The argument must match UUID.toString's lowercase form, so an uppercase UUID string
     * finds nothing and yields false.
     */
    @Override
    public void isNotifiable(String uuid, INotifyCallBack b) {
        if (bleDevice == null) {
            Toast.makeText(QuecBleServiceManager.getInstance().getApplication(), R.string.please_connect, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isConnected()) {
            // take(1) ends the subscription after the first discovery result; without it the
            // replayed connection stream would keep the subscription open.
            Disposable disposable = connectionObservable
                    .flatMapSingle(RxBleConnection::discoverServices)
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            rxBleDeviceServices -> {
                                bluetoothGattCharacteristicMap.clear();
                                for (BluetoothGattService service : rxBleDeviceServices.getBluetoothGattServices()) {
                                    for (BluetoothGattCharacteristic character : service.getCharacteristics()) {
                                        bluetoothGattCharacteristicMap.put(character.getUuid().toString(), character);
                                    }
                                }
                                BluetoothGattCharacteristic characteristic = bluetoothGattCharacteristicMap.get(uuid);

                                // Bitwise test of the PROPERTY_NOTIFY flag; a null lookup
                                // short-circuits to false.
                                boolean properties = characteristic != null && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;

                                b.isNotify(properties);
                            },
                            throwable -> {
                                throwable.printStackTrace();
                                b.isNotify(false);
                            }
                    );
            servicesDisposable.add(disposable);
        } else {
            Toast.makeText(QuecBleServiceManager.getInstance().getApplication(), R.string.no_connect, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same flow as isNotifiable, including the rebuild of the shared characteristic map, but it
     * tests the PROPERTY_INDICATE flag.
     */
    @Override
    public void isIndicatable(String uuid, IndicateCallBack b) {
        if (bleDevice == null) {
            Toast.makeText(QuecBleServiceManager.getInstance().getApplication(), R.string.please_connect, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isConnected()) {
            Disposable disposable = connectionObservable
                    .flatMapSingle(RxBleConnection::discoverServices)
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            rxBleDeviceServices -> {
                                bluetoothGattCharacteristicMap.clear();
                                for (BluetoothGattService service : rxBleDeviceServices.getBluetoothGattServices()) {
                                    for (BluetoothGattCharacteristic character : service.getCharacteristics()) {
                                        bluetoothGattCharacteristicMap.put(character.getUuid().toString(), character);
                                    }
                                }
                                BluetoothGattCharacteristic indiate = bluetoothGattCharacteristicMap.get(uuid);

                                boolean properties = indiate != null && (indiate.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;

                                b.isIndicate(properties);
                            },
                            throwable -> {
                                throwable.printStackTrace();
                                b.isIndicate(false);
                            }
                    );
            servicesDisposable.add(disposable);
        } else {
            Toast.makeText(QuecBleServiceManager.getInstance().getApplication(), R.string.no_connect, Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Returns false until bleDevice is set by connectDevice or isConnected(String).
     */
    private boolean isConnected() {
        boolean  isperform= bleDevice != null && bleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED;
        return isperform;
    }

    /**
     * Forwards each state's enum name, e.g. "CONNECTING" or "DISCONNECTED", to the listener if one
     * is set. On DISCONNECTED it fires the disconnect trigger, disposes all pending operation
     * subscriptions and drops the connection stream.
     */
    private void onConnectionStateChange(RxBleConnection.RxBleConnectionState newState) {
        System.out.println("newState--:" + newState.toString());
        if (iConnectChange !=null){
            iConnectChange.onChange(newState.name());

        }
        if (newState == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
            System.out.println("连接断开");
            triggerDisconnect();
            servicesDisposable.clear();
            connectionObservable = null;
        }

    }

    /**
     * If the device at this MAC already reports CONNECTED, it shows a toast and calls onSuccess at
     * once without building a new stream. Otherwise it replaces the state observer first, so state
     * changes from this attempt reach onConnectionStateChange. It then subscribes to a fresh
     * connection stream: onSuccess fires when the link is up, and onFail fires on a connection
     * error.
     */
    @Override
    public void connectDevice(String mac, IBleCallBack back) {
        this.mac = mac;

        bleDevice = rxBleClient.getBleDevice(mac);
        if (isConnected()) {
            Toast.makeText(QuecBleServiceManager.getInstance().getApplication(), R.string.have_connect, Toast.LENGTH_SHORT).show();
            back.onSuccess();
            return;
        }
        if (stateDisposable != null) {
            stateDisposable.dispose();
        }
        stateDisposable = bleDevice.observeConnectionStateChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnectionStateChange);
        connectionObservable = prepareConnectionObservable();
        Disposable disposable = connectionObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        rxBleConnection -> {
                           // The 512-byte MTU request is not awaited: onSuccess runs right away,
                           // the granted value is ignored, and errors are only printed.
                           rxBleConnection.requestMtu(512).subscribe(mtu -> { }, Throwable::printStackTrace);
                            back.onSuccess();
                        },
                        throwable -> {
                            back.onFail(throwable);
                        }
                );
        servicesDisposable.add(disposable);
    }

    @Override
    public void disConnect() {
        // Only emits the trigger; subscription cleanup and dropping the stream happen in
        // onConnectionStateChange once DISCONNECTED arrives.
        triggerDisconnect();
    }

    /**
     * Acts as a toggle: a call made while a scan is running stops that scan, ignores the arguments
     * and starts nothing. The adapter's enabled state is only logged. When scan permission is
     * missing, nothing starts and the callback is never called.
     */
    @Override
    public void scan(String name, String mac, IScanCallBack back) {
        boolean enabled = BluetoothAdapter.getDefaultAdapter().isEnabled();
        System.out.println("enabled-:" + enabled);
        if (isScanning()) {
            System.out.println("stop scan");
            scanDisposable.dispose();

        } else {
            System.out.println("start scan");
            //否则开启扫描
            if (rxBleClient.isScanRuntimePermissionGranted()) {
                System.out.println("scanBleDevices");
                scanBleDevices(name,mac,back);
            }
        }
    }

    @Override
    public void stopScan() {
        if (isScanning()) {
            scanDisposable.dispose();
        }
    }

    /**
     * scan请求
     *
     * @param name
     * @param mac
     * @param back
     */
    private void scanBleDevices(String name, String mac, IScanCallBack back) {
        // Each criterion is set only when non-empty; with both empty, the filter matches any
        // device.
        ScanFilter.Builder builder = new ScanFilter.Builder();
        if (!TextUtils.isEmpty(name)){
            builder.setDeviceName(name);
        }
        if (!TextUtils.isEmpty(mac)){
            builder.setDeviceAddress(mac);
        }
        ScanFilter scanFilter = builder.build();
        // Low-latency mode with ALL_MATCHES reports every matching advertisement, so the same
        // device reaches onScan repeatedly with a fresh RSSI. doFinally nulls scanDisposable so
        // isScanning turns false however the scan ends.
        scanDisposable = rxBleClient.scanBleDevices(
                new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                        .build(),
                scanFilter
        ).observeOn(AndroidSchedulers.mainThread()).doFinally(this::dispose).subscribe(resultsBatch -> {
            RxBleDevice device = resultsBatch.getBleDevice();
            int RSSI = resultsBatch.getRssi();
            int flags = resultsBatch.getScanRecord().getAdvertiseFlags();
            back.onScan(new ScanDevice(device.getName(), device.getMacAddress(), RSSI, flags));
        }, back::onFail);
    }

    /**
     * Only forgets the handle; it runs from doFinally after the stream has already ended.
     */
    private void dispose() {
        scanDisposable = null;
    }

    private boolean isScanning() {
        return scanDisposable != null;
    }

    /**
     * Stops state observation, ends the connection, disposes operations, then stops any scan.
     * Because the state observer is disposed first, the listener gets no DISCONNECTED callback
     * from this teardown.
     */
    @Override
    public void release() {
        if (stateDisposable != null) {
            stateDisposable.dispose();
        }
        triggerDisconnect();
        servicesDisposable.clear();
        if (isScanning()) {
            scanDisposable.dispose();
        }

    }

    /**
     * Calls onScan once per characteristic, passing its service UUID and a FindCharacter holding
     * its properties text. No callback marks the end of the list.
     */
    @Override
    public void findServiceCharacter(IFindServiceCallBack back) {
        if (bleDevice == null) {
            Toast.makeText(QuecBleServiceManager.getInstance().getApplication(), R.string.please_connect, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isConnected()) {
            Disposable disposable = connectionObservable
                    .flatMapSingle(RxBleConnection::discoverServices)
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            rxBleDeviceServices -> {
                                for (BluetoothGattService service : rxBleDeviceServices.getBluetoothGattServices()) {
                                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                                        FindCharacter character = new FindCharacter(describeProperties(characteristic), characteristic.getUuid().toString());
                                        back.onScan(service.getUuid().toString(), character);
                                    }
                                }
                            },
                            throwable -> {
                                back.onFail(throwable);
                            }
                    );
            servicesDisposable.add(disposable);
        } else {
            Toast.makeText(QuecBleServiceManager.getInstance().getApplication(), R.string.no_connect, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The subscription stays open and forwards every notification payload until the connection
     * ends or servicesDisposable is cleared. A malformed UUID string makes UUID.fromString throw
     * inside flatMap, and that error arrives as onFail.
     */
    @Override
    public void setNotify(String uuid, IFeedbackCallBack back) {

        if (isConnected()) {
            Disposable disposable = connectionObservable
                    .flatMap(rxBleConnection -> rxBleConnection.setupNotification(UUID.fromString(uuid)))
                    .flatMap(notificationObservable -> notificationObservable)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            bytes -> {
                                back.receiveData(bytes);
                            },
                            throwable -> {
                                back.onFail(throwable);
                            }
                    );
            servicesDisposable.add(disposable);
        } else {
            Toast.makeText(QuecBleServiceManager.getInstance().getApplication(), R.string.no_connect, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as setNotify, but sets up an indication, which the peripheral sends with
     * acknowledgement.
     */
    @Override
    public void setIndicate(String uuid, IFeedbackCallBack back) {
        if (isConnected()) {
            Disposable disposable = connectionObservable
                    .flatMap(rxBleConnection -> rxBleConnection.setupIndication(UUID.fromString(uuid)))
                    .flatMap(notificationObservable -> notificationObservable)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            bytes -> {
                                back.receiveData(bytes);
                            },
                            throwable -> {
                                back.onFail(throwable);
                            }
                    );
            servicesDisposable.add(disposable);
        } else {
            Toast.makeText(QuecBleServiceManager.getInstance().getApplication(), R.string.no_connect, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * take(1) makes this a single read: the replayed connection is used once, and the subscription
     * completes after the value arrives.
     */
    @Override
    public void read(String uuid, IFeedbackCallBack back) {
        if (isConnected()) {
            Disposable disposable = connectionObservable
                    .flatMapSingle(rxBleConnection -> rxBleConnection.readCharacteristic(UUID.fromString(uuid)))
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            bytes -> {
                                back.receiveData(bytes);
                            },
                            throwable -> {
                                back.onFail(throwable);
                            }
                    );
            servicesDisposable.add(disposable);
        } else {
            Toast.makeText(QuecBleServiceManager.getInstance().getApplication(), R.string.no_connect, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * RxAndroidBle emits the bytes that were written, so receiveData gets back the written
     * payload, not a reply from the device.
     */
    @Override
    public void write(String uuid, byte[] bytes, IFeedbackCallBack back) {
        if (isConnected()) {
            Disposable disposable = connectionObservable
                    .flatMapSingle(rxBleConnection -> rxBleConnection.writeCharacteristic(UUID.fromString(uuid), bytes))
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            bytes1 -> {
                                back.receiveData(bytes1);
                            },
                            throwable -> {
                                back.onFail(throwable);
                            }
                    );
            servicesDisposable.add(disposable);
        } else {
            Toast.makeText(QuecBleServiceManager.getInstance().getApplication(), R.string.no_connect, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Stores the looked-up device in bleDevice, so later operations and the no-argument
     * isConnected target this device even without connectDevice.
     */
    @Override
    public boolean isConnected(String mac) {
        bleDevice = rxBleClient.getBleDevice(mac);
        boolean    connected = bleDevice.getConnectionState().equals(RxBleConnection.RxBleConnectionState.CONNECTED);
        return connected;
    }

    private void triggerDisconnect() {
        disconnectTriggerSubject.onNext(true);
    }

    /**
     * Builds a space-separated list in the fixed order Read, Write, Notify. For example, READ plus
     * NOTIFY gives "Read Notify", and a characteristic with only INDICATE gives an empty string.
     */
    private String describeProperties(BluetoothGattCharacteristic characteristic) {
        List<String> properties = new ArrayList<>();
        if (isCharacteristicReadable(characteristic)) properties.add("Read");
        if (isCharacteristicWriteable(characteristic)) properties.add("Write");
        if (isCharacteristicNotifiable(characteristic)) properties.add("Notify");
        return TextUtils.join(" ", properties);
    }

    private boolean isCharacteristicNotifiable(BluetoothGattCharacteristic characteristic) {
        return (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
    }

    private boolean isCharacteristicReadable(BluetoothGattCharacteristic characteristic) {
        return (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0;
    }

    /**
     * Either write type, with or without response, counts as writable.
     */
    private boolean isCharacteristicWriteable(BluetoothGattCharacteristic characteristic) {
        return (characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_WRITE)) != 0;
    }

    /**
     * Tests the indicate flag on a characteristic the caller already holds; no connection or
     * discovery is involved.
     */
    public boolean isIndicatable(BluetoothGattCharacteristic characteristic) {
        return (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
    }


}
