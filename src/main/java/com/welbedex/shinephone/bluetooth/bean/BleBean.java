package com.welbedex.shinephone.bluetooth.bean;

import com.clj.fastble.data.BleDevice;

/**
 * A datalogger found by a Bluetooth scan: its address, the device, the name it advertises and its
 * type ("g:34" ...).
 */
public class BleBean {
    private String address;
    private BleDevice device;
    private String bleName;
    private String type;
    /** Link state shown in a list ("conneting", "conneted"; else not connected). */
    private String status;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public BleDevice getDevice() {
        return device;
    }

    public void setDevice(BleDevice device) {
        this.device = device;
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
