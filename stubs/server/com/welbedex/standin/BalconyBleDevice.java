/*
 * Plays a balcony device's Bluetooth LE datalogger under Robolectric's Bluetooth shadows. The
 * sequence is install, then advertise, then the app connects. install grants the Bluetooth
 * permissions, turns the adapter on and intercepts GATT connections to the given address.
 * advertise pushes one scan result, carrying the SN as the name and "g:" plus the type as
 * manufacturer data, to every scan callback registered at that moment. On connection, accept
 * offers service FF with FF01, FF04 and FF03 and routes each characteristic write through answer;
 * any reply comes back as an FF01 notification on a single background thread after 30 ms. Only
 * function 0x18 is answered until parameter 54 carries the common key or the owner's key; after
 * that, reads, writes and upgrades work on the public params, registers and upgradeFiles maps,
 * which tests inspect along with log.
 */
package com.welbedex.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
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

import com.welbedex.local.protocol.version6.Protocol;
import com.welbedex.local.util.ByteUtils;
import com.welbedex.local.util.CRC16Util;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the datalogger built into a balcony device (Noah/Nexa/Aura/Veta 2000, GroPlug) as
 * the app reaches it over BLE, under Robolectric's Bluetooth shadows: it advertises its type and
 * SN, accepts the GATT connection (service FF, characteristics FF01 and FF04), checks the secret
 * key, and answers the local protocol frames (version 6: 0x17 Modbus registers, 0x18 set
 * parameters, 0x19 read parameters; version 7: 0x27 upgrade files) from its own state.
 */
public class BalconyBleDevice {
    private static final UUID SERVICE = UUID.fromString("000000FF-0000-1000-8000-00805f9b34fb");
    private static final UUID FF01 = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    private static final UUID FF04 = UUID.fromString("0000ff04-0000-1000-8000-00805f9b34fb");
    /** The write characteristic of Shine4G-X2E loggers (replies still come on FF01). */
    private static final UUID FF03 = UUID.fromString("0000ff03-0000-1000-8000-00805f9b34fb");
    public static final String COMMON_KEY = "YOUR_DEVICE_COMMON_KEY";
    /** The key that opens the device before its owner hands it a key of its own. */
    public String commonKey = COMMON_KEY;

    public final String sn;
    public final int bleType;
    public final String address;
    /** Datalogger parameters by number, as text. */
    public final Map<Integer, String> params = new LinkedHashMap<>();
    /** Modbus holding/input registers by address. */
    public final Map<Integer, Integer> registers = new LinkedHashMap<>();
    /** Wi-Fi networks the device sees. */
    public final List<String> wifiNetworks = new ArrayList<>();
    /** The Wi-Fi the device joins when the app sends it; anything else fails. */
    public String routerSsid = "HomeWiFi";
    public String routerPassword = "secret123";
    /** Upgrade files received over 0x27: type, length and bytes, in order. */
    public final List<ByteArrayOutputStream> upgradeFiles = new ArrayList<>();
    public final List<String> log = new ArrayList<>();
    private final ExecutorService notifier = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private boolean authorized;
    /** The owner's key the app handed over after binding the device to a plant. */
    public String userKey;
    private int upgradeProgress;

    public BalconyBleDevice(String sn, int bleType, String address) {
        this.sn = sn;
        this.bleType = bleType;
        this.address = address;
        params.put(21, "3.1.0.4");
        params.put(55, "1");
        params.put(60, "0");
        params.put(101, "0");
        params.put(71, "0");
        params.put(14, "192.168.1.20");
        params.put(26, "192.168.1.1");
        params.put(25, "255.255.255.0");
        params.put(17, "mqtt.vendor.example");
        params.put(18, "7006");
        params.put(4, "5");
        params.put(31, "2024-05-01 12:00:00");
        params.put(8, sn);
        params.put(16, "ShineWiFi-X");
        params.put(13, "WIFI");
        wifiNetworks.add(routerSsid);
        wifiNetworks.add("Neighbour");
        // Part versions from register 59 on (the Noah's host, meter and power read from 0x40 = 64
        // are the same registers) (FW, MPPT, PD, BMS in 61, 64, 67, 70; CT in 71-72) and
        // the upgrade environment in 122 on (a set bit stops that part's upgrade).
        registers.put(61, ascii("10"));
        registers.put(64, ascii("10"));
        registers.put(67, ascii("10"));
        registers.put(70, ascii("10"));
        registers.put(71, ascii("10"));
    }

    private static int ascii(String twoChars) {
        byte[] b = (twoChars + "\0\0").getBytes(StandardCharsets.US_ASCII);
        return ((b[0] & 0xFF) << 8) | (b[1] & 0xFF);
    }

    /** Turns Bluetooth on and waits for the app's GATT connection to this device. */
    public BalconyBleDevice install() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(sn);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        return this;
    }

    /** Sends this device's advertisement to the scans the app runs. */
    public void advertise() {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        byte[] name = sn.getBytes(StandardCharsets.US_ASCII);
        byte[] type = ("g:" + bleType).getBytes(StandardCharsets.US_ASCII);
        byte[] record = ByteUtils.join(new byte[]{(byte) (name.length + 1), 0x09}, name, new byte[]{(byte) (type.length + 1), (byte) 0xFF}, type);
        ScanResult result = new ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(record), -50, System.nanoTime());
        for (ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** The link drops as when the device is switched off. */
    public void powerOff() {
        BluetoothGatt g = gatt;
        if (g != null) {
            main.post(() -> appCallback.onConnectionStateChange(g, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED));
        }
    }

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        authorized = false;
        ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
        appCallback = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic rxTx = new BluetoothGattCharacteristic(FF01,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(FF04,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        // the notification switch (client configuration descriptor) of FF01
        rxTx.addDescriptor(new android.bluetooth.BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                android.bluetooth.BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(rxTx);
        service.addCharacteristic(tx);
        service.addCharacteristic(new BluetoothGattCharacteristic(FF03, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(rxTx);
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
                byte[] reply = answer(c.getValue());
                if (reply != null) {
                    notifyApp(g, rxTx, reply);
                }
            }
        });
        main.post(() -> appCallback.onConnectionStateChange(newGatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    }

    /** The reply arrives after the write returned, as from the air. */
    private void notifyApp(BluetoothGatt g, BluetoothGattCharacteristic rxTx, byte[] reply) {
        notifier.execute(() -> {
            try {
                Thread.sleep(30);
            } catch (InterruptedException ignored) {
            }
            rxTx.setValue(reply);
            appCallback.onCharacteristicChanged(g, rxTx);
        });
    }

    /** Answers one frame the app wrote; null when no reply is due. */
    synchronized byte[] answer(byte[] frame) {
        if (frame == null || frame.length < 8 || !CRC16Util.crc16Verify(frame)) {
            return null;
        }
        int protocol = ByteUtils.convert2BytesToUnsignedInt(new byte[]{frame[2], frame[3]});
        int function = frame[5] & 0xFF;
        byte[] data = new byte[frame.length - 8];
        System.arraycopy(frame, 6, data, 0, data.length);
        // The data area starts with the SN field (zeros); a masked one does not.
        boolean masked = data.length > 0 && data[0] != 0;
        if (masked) {
            data = Protocol.mask(data);
        }
        log.add(String.format("0x%02x", function));
        byte[] replyData;
        if (function == 0x18) {
            replyData = set(data);
        } else if (!authorized) {
            return null;
        } else if (function == 0x19) {
            replyData = read(data);
        } else if (function == 0x17) {
            replyData = modbus(data);
        } else if (function == 0x27) {
            replyData = upgrade(data);
            if (replyData == null) {
                return null;
            }
        } else {
            return null;
        }
        return frame(protocol, function, masked ? Protocol.mask(replyData) : replyData);
    }

    private static byte[] frame(int protocol, int function, byte[] data) {
        byte[] body = ByteUtils.join(ByteUtils.intTo2Byte(protocol), new byte[]{0x01, (byte) function}, data);
        return CRC16Util.appendCrc16(ByteUtils.join(ByteUtils.intTo2Byte(body.length + 2), body));
    }

    private static int u16(byte[] b, int i) {
        return ((b[i] & 0xFF) << 8) | (b[i + 1] & 0xFF);
    }

    private byte[] set(byte[] data) {
        int count = u16(data, 10);
        int index = 12;
        boolean ok = true;
        Map<Integer, String> values = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            int no = u16(data, index);
            int length = u16(data, index + 2);
            values.put(no, new String(data, index + 4, length, StandardCharsets.UTF_8));
            index += 4 + length;
        }
        if (values.containsKey(54)) {
            // Before authorisation the common key (or the owner's key, once one was given) opens
            // the device; afterwards the app hands it the owner's key.
            String key = values.get(54);
            if (authorized) {
                userKey = key;
            } else {
                authorized = commonKey.equals(key) || key.equals(userKey);
            }
            ok = authorized;
        } else if (!authorized) {
            ok = false;
        } else {
            params.putAll(values);
            if (values.containsKey(56)) {
                boolean joined = routerSsid.equals(values.get(56)) && routerPassword.equals(values.get(57));
                params.put(55, joined ? "0" : "1");
                params.put(60, joined ? "16" : "0");
            }
        }
        return ByteUtils.join(new byte[10], new byte[]{(byte) (ok ? 0 : 1)});
    }

    private byte[] read(byte[] data) {
        int count = u16(data, 10);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[10], 0, 10);
        out.write(0);
        out.write(ByteUtils.intTo2Byte(count), 0, 2);
        for (int i = 0; i < count; i++) {
            int no = u16(data, 12 + 2 * i);
            byte[] value = value(no);
            byte[] head = ByteUtils.join(ByteUtils.intTo2Byte(no), ByteUtils.intTo2Byte(value.length));
            out.write(head, 0, head.length);
            out.write(value, 0, value.length);
        }
        return out.toByteArray();
    }

    private byte[] value(int no) {
        if (no == 75) {
            ByteArrayOutputStream list = new ByteArrayOutputStream();
            list.write(wifiNetworks.size());
            for (String ssid : wifiNetworks) {
                byte[] b = ssid.getBytes(StandardCharsets.UTF_8);
                list.write(b.length);
                list.write(b, 0, b.length);
                list.write(-60);
            }
            return list.toByteArray();
        }
        if (no == 101) {
            String progress = String.valueOf(upgradeProgress);
            if (upgradeProgress >= 40 && upgradeProgress < 100) {
                upgradeProgress = Math.min(100, upgradeProgress + 30);
            }
            return progress.getBytes(StandardCharsets.UTF_8);
        }
        String value = params.get(no);
        return (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
    }

    private byte[] modbus(byte[] data) {
        int length = u16(data, 10);
        byte[] request = new byte[length];
        System.arraycopy(data, 12, request, 0, length);
        int function = request[1] & 0xFF;
        int start = u16(request, 2);
        int count = u16(request, 4);
        byte[] reply;
        if (function == 0x03 || function == 0x04) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(1);
            out.write(function);
            out.write(count * 2);
            for (int i = 0; i < count; i++) {
                Integer value = registers.get(start + i);
                int v = value == null ? 0 : value;
                out.write(v >> 8);
                out.write(v);
            }
            reply = out.toByteArray();
        } else {
            for (int i = 0; i < count; i++) {
                registers.put(start + i, u16(request, 7 + 2 * i));
            }
            reply = new byte[]{1, (byte) function, request[2], request[3], request[4], request[5]};
        }
        reply = CRC16Util.appendCrc16ForModbus(reply);
        return ByteUtils.join(new byte[10], ByteUtils.intTo2Byte(reply.length), reply);
    }

    private byte[] upgrade(byte[] data) {
        int kind = data[10];
        if (kind == 1) {
            upgradeFiles.add(new ByteArrayOutputStream());
            return ByteUtils.join(new byte[10], new byte[]{1, 0});
        }
        int fileIndex = u16(data, 12);
        int packageIndex = u16(data, 14);
        boolean last = data[16] == 1;
        int length = u16(data, 17);
        upgradeFiles.get(upgradeFiles.size() - 1).write(data, 19, length);
        if (last) {
            upgradeProgress = 40;
        }
        if (!last && (packageIndex + 1) % 400 != 0) {
            return null;
        }
        return ByteUtils.join(new byte[10], new byte[]{2, 0}, ByteUtils.intTo2Byte(fileIndex), ByteUtils.intTo2Byte(packageIndex + 1));
    }
}
