package com.welbedex.shinephone.server.bean;

/**
 * The datalogger whose Wi-Fi is being set up, handed to the choice of configuration method: its
 * type name and number, where the setup was entered from and its serial number.
 */
public class WifiConfigBean {
    private String wifiTypeName;
    private String typeNumber;
    private int entrance;
    private String serialNumber;

    public String getWifiTypeName() {
        return wifiTypeName;
    }

    public void setWifiTypeName(String wifiTypeName) {
        this.wifiTypeName = wifiTypeName;
    }

    public String getTypeNumber() {
        return typeNumber;
    }

    public void setTypeNumber(String typeNumber) {
        this.typeNumber = typeNumber;
    }

    public int getEntrance() {
        return entrance;
    }

    public void setEntrance(int entrance) {
        this.entrance = entrance;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
