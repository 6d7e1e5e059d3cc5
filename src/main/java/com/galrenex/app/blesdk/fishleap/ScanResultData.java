/*
 * Holds one access point's fields as plain strings, set one by one through setters. Of the stored
 * fields, only the SSID can be read back from this class.
 */
package com.galrenex.app.blesdk.fishleap;

/** One access point of the module's "+QWSCAN" Wi-Fi scan reply. */
public class ScanResultData {
    /**
     * Values stay text as received, so RSSI and channel are neither parsed nor range-checked here.
     */
    private String ssid;
    private String psk;
    private String rssi;
    private String channel;
    private String bssid;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }
}
