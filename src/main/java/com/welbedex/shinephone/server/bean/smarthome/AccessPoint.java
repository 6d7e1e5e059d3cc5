package com.welbedex.shinephone.server.bean.smarthome;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;

/**
 * A Wi-Fi network the phone sees (or has saved): its name, frequency and signal, the saved
 * configuration, whether it is the network the phone is on, and whether its password was refused.
 * Sorted: the connected network first, then by signal, then by name.
 */
public class AccessPoint implements Comparable<AccessPoint> {
    public String ssid;
    public int frequency;
    public int level = Integer.MIN_VALUE;
    private WifiConfiguration config;
    private boolean connected;
    private boolean passwordError;

    public AccessPoint(Context context, ScanResult result) {
        ssid = result.SSID;
        frequency = result.frequency;
        level = result.level;
    }

    public AccessPoint(WifiConfiguration config) {
        this.config = config;
        ssid = config.SSID == null ? "" : config.SSID.replaceAll("^\"|\"$", "");
    }

    public String getQuotedSSID() {
        return "\"" + ssid + "\"";
    }

    public void setWifiConfiguration(WifiConfiguration config) {
        this.config = config;
    }

    public void setPasswordError(boolean passwordError) {
        this.passwordError = passwordError;
        if (config != null && passwordError) connected = false;
    }

    /**
     * Marks whether this is the network the phone is connected to; true when that changed.
     */
    public boolean update(WifiConfiguration lastConfig, WifiInfo info, NetworkInfo networkInfo) {
        boolean now = info != null && networkInfo != null && networkInfo.isConnected()
                && getQuotedSSID().equals(info.getSSID());
        boolean changed = now != connected;
        connected = now;
        if (now && lastConfig != null) config = lastConfig;
        return changed;
    }

    @Override
    public int compareTo(AccessPoint other) {
        if (connected != other.connected) return connected ? -1 : 1;
        if (level != other.level) return Integer.compare(other.level, level);
        return ssid.compareToIgnoreCase(other.ssid);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AccessPoint && ssid.equals(((AccessPoint) o).ssid);
    }

    @Override
    public int hashCode() {
        return ssid.hashCode();
    }
}
