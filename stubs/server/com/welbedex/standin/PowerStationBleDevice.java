package com.welbedex.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import com.welbedex.local.util.ByteUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Stand-in for the datalogger of a portable power station as the app reaches it over BLE, under
 * Robolectric's Bluetooth shadows. It speaks the datalogger's local protocol as the balcony devices
 * do (BalconyBleDevice: key 54, Wi-Fi 56/57, status 55/60, Wi-Fi list 75) and advertises as the
 * stations do: its 10-character serial number as its name, then its model code and whether an
 * account's key was given to it ("2001": an Infinity 2000 already bound).
 */
public class PowerStationBleDevice extends BalconyBleDevice {
    /** The key every station opens with until an account gives it its own. */
    public static final String COMMON_KEY = "welbedex_iot_device_common_key_01";
    private final String modelCode;

    /** modelCode: "130" Infinity 1300, "200" Infinity 2000, "13P" Infinity 1300 Pro. */
    public PowerStationBleDevice(String sn, String modelCode, String address) {
        super(sn, 0, address);
        this.modelCode = modelCode;
        commonKey = COMMON_KEY;
    }

    @Override
    public void advertise() {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        byte[] name = sn.getBytes(StandardCharsets.US_ASCII);
        byte[] type = (modelCode + (userKey != null ? "1" : "0")).getBytes(StandardCharsets.US_ASCII);
        byte[] record = ByteUtils.join(new byte[]{2, 0x01, 0x06}, new byte[]{(byte) (name.length + 1), 0x09}, name,
                new byte[]{(byte) (type.length + 1), (byte) 0xFF}, type);
        ScanResult result = new ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(record), -50, System.nanoTime());
        for (ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }
}
