package com.welbedex.shinephone.socket2;

import android.text.TextUtils;

import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.SharedPreferencesUnit;

/**
 * The one local client of the app: a Wi-Fi (TCP) link to the hotspot of the device the phone has
 * joined.
 */
public final class LocalManager {
    /**
     * Debug setting ("ip:port"): where a link to a device's hotspot (the datalogger's is
     * 192.168.10.100:5280) goes instead.
     */
    public static final String DEBUG_DEVICE_HOST = "DEBUG_DEVICE_HOST";
    private static ILocalClient client;

    public static synchronized ILocalClient getClient() {
        if (client == null) {
            WifiClient wifiClient = new WifiClient();
            String[] host = debugHost();
            if (host != null) {
                wifiClient.setIP(host[0]);
                wifiClient.setPORT(Integer.parseInt(host[1]));
            }
            client = wifiClient;
            Foreground.getInstance();
        }
        return client;
    }

    /**
     * The debug setting as {ip, port}, or null when it is not set.
     */
    public static String[] debugHost() {
        String host = SharedPreferencesUnit.getInstance(ShineApplication.context).get(DEBUG_DEVICE_HOST, "");
        return TextUtils.isEmpty(host) ? null : host.split(":", 2);
    }
}
