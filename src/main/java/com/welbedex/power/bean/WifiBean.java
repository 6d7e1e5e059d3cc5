package com.welbedex.power.bean;

import java.io.Serializable;

/**
 * A Wi-Fi network a power station sees.
 */
public class WifiBean implements Serializable {
    private final String wifiName;

    public WifiBean(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiName() {
        return wifiName;
    }
}
