/*
 * Holds one Bluetooth charger's name and address plus a checked flag that defaults to false; all
 * three are mutable, and name and address stay null until set.
 */
package com.welbedex.shinephone.server.bean.smarthome;

/**
 * A Bluetooth charger found or paired on the legacy Bluetooth connection screen.
 */
public class ChargingDevBean {
    private String name;
    private String address;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
