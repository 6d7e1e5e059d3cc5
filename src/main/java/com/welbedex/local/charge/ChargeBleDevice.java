/*
 * Wraps a scanned charger whose name comes from the platform BluetoothDevice; parseScanRecord
 * always returns true without reading the record.
 */
package com.welbedex.local.charge;

import android.bluetooth.BluetoothDevice;

import com.welbedex.local.IBleDevice;

public class ChargeBleDevice extends IBleDevice {

    public ChargeBleDevice(BluetoothDevice device, String deviceAddress, int rssi, byte[] scanRecord) {
        super(deviceAddress, rssi, scanRecord);
        this.name = device.getName();
    }

    @Override
    public boolean parseScanRecord() {
        return true;
    }
}
