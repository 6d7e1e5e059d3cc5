package com.galrenex.app.blesdk.ble;

/** A device found by a scan: name, MAC address, signal strength and advertising flags. */
public class ScanDevice {
    private final String name;
    private final String mac;
    private final int rssi;
    private final int flags;

    public ScanDevice(String name, String mac, int rssi, int flags) {
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
        this.flags = flags;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    public int getFlags() {
        return flags;
    }
}
