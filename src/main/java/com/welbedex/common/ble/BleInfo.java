package com.welbedex.common.ble;

/**
 * The BLE device to connect to: its advertised name and its address.
 */
public class BleInfo {
    private final String bleName;
    private final String address;

    public BleInfo(String bleName, String address) {
        this.bleName = bleName;
        this.address = address;
    }

    public String getBleName() {
        return bleName;
    }

    public String getAddress() {
        return address;
    }
}
