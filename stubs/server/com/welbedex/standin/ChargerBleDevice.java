/*
 * Plays a charger's Wi-Fi module behind BLE under Robolectric: install hooks the app's GATT
 * connection, accept swaps in a callback that relays the app's events and turns each
 * characteristic write into AT replies from answer, and one single-thread executor sends those
 * replies as notifications, 30 ms apart and in order.
 */
package com.welbedex.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welbedex.local.util.ByteUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for an EV charger's Bluetooth link (its Wi-Fi module's AT commands over BLE) under
 * Robolectric's Bluetooth shadows: it advertises its charger id as its name, takes the GATT link
 * (service FFFF, characteristic FF01 written and notified), answers "AT+QWSCAN" with the networks it
 * sees ("+QWSCAN:" lines, then "OK") and "AT+QSTAAPINFO=ssid,password" with the station state the
 * module reports (joined and got an IP, no such network, or wrong password), keeping the Wi-Fi it
 * was given.
 */
public class ChargerBleDevice {
    private static final UUID SERVICE = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb");
    private static final UUID FF01 = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");

    public final String chargeId;
    public final String address;
    /** Networks in reach: SSID to password. */
    public final Map<String, String> networks = new LinkedHashMap<>();
    /** The Wi-Fi the app gave it, and whether it joined it. */
    public String ssid;
    public String password;
    public boolean online;
    private final ExecutorService notifier = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGattCallback appCallback;

    public ChargerBleDevice(String chargeId, String address) {
        this.chargeId = chargeId;
        this.address = address;
        networks.put("HomeWiFi", "secret123");
        networks.put("Neighbour", "other-pass");
    }

    /** Turns the phone's Bluetooth on and waits for the app's GATT connection to this charger. */
    public ChargerBleDevice install() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(chargeId);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        return this;
    }

    /** Sends its advertisement (name: the charger id) to the scans the app runs. */
    public void advertise() {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        byte[] name = chargeId.getBytes(StandardCharsets.US_ASCII);
        byte[] record = ByteUtils.join(new byte[]{(byte) (name.length + 1), 0x09}, name);
        ScanResult result = new ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(record), -50, System.nanoTime());
        for (ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        appCallback = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic rxTx = new BluetoothGattCharacteristic(FF01,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        rxTx.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(rxTx);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(rxTx);
        // Only connection, service discovery and MTU events are relayed to the app. The app's
        // onCharacteristicWrite and onDescriptorWrite are never called, unlike Android, which
        // reports the outcome of each write to the app's callback.
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                appCallback.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                appCallback.onServicesDiscovered(g, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                appCallback.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                for (String reply : answer(new String(c.getValue(), StandardCharsets.UTF_8))) {
                    notifier.execute(() -> {
                        try {
                            Thread.sleep(30);
                        } catch (InterruptedException ignored) {
                        }
                        rxTx.setValue(reply.getBytes(StandardCharsets.UTF_8));
                        appCallback.onCharacteristicChanged(g, rxTx);
                    });
                }
            }
        });
        main.post(() -> appCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    }

    /** The notifications that answer one AT command, in order. */
    synchronized List<String> answer(String command) {
        List<String> replies = new ArrayList<>();
        if (command.startsWith("AT+QWSCAN")) {
            StringBuilder list = new StringBuilder();
            int channel = 1;
            for (String network : networks.keySet()) {
                list.append("+QWSCAN:\"").append(network).append("\",WPA2,-").append(40 + channel)
                        .append(",a0:b1:c2:d3:e4:0").append(channel).append(',').append(channel++).append("\r\n");
            }
            replies.add(list.toString());
            replies.add("OK\r\n");
        } else if (command.startsWith("AT+QSTAAPINFO")) {
            // "AT+QSTAAPINFO=name,password" and NUL, CR, LF (the DEF form the same, kept as default)
            String value = command.substring(command.indexOf('=') + 1).replace("\0", "").replace("\r\n", "");
            int comma = value.indexOf(',');
            ssid = comma < 0 ? value : value.substring(0, comma);
            password = comma < 0 ? "" : value.substring(comma + 1);
            online = password.equals(networks.get(ssid));
            if (!networks.containsKey(ssid)) {
                replies.add("+QSTASTAT:SCAN_NO_AP\r\n");
            } else if (!online) {
                replies.add("+QSTASTAT:WLAN_DISCONNECTED\r\n+QSTASTAT:WLAN_DISCONNECTED\r\n");
            } else {
                replies.add("+QSTASTAT:WLAN_CONNECTED\r\n+QSTASTAT:GOT_IP\r\n");
            }
        } else {
            replies.add("ERROR\r\n");
        }
        return replies;
    }
}
