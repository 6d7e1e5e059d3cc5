package com.welbedex.local;

import java.io.Serializable;

/**
 * A device found by a BLE scan: its address, signal, raw scan record and what was parsed from it.
 */
public abstract class IBleDevice implements Serializable {
    protected String name;
    protected String address;
    protected int rssi;
    protected byte[] scanRecord;
    protected String deviceType;

    public IBleDevice(String address, int rssi, byte[] scanRecord) {
        this.address = address;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    /**
     * @return true when the scan record belongs to a device of this kind
     */
    public abstract boolean parseScanRecord();

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
