/*
 * Holds one process-wide ILocalClient along with the link type derived from it. setClient destroys
 * any earlier client before it stores the new one. Other code reaches the client, listener removal
 * and the shared file log through these static methods.
 */
package com.welbedex.local;

import com.welbedex.local.ble.BleClient;

public final class LocalManager {
    private static final String LOG_TAG = "Local_log";
    /**
     * Stays WIFI until a Bluetooth client is set.
     */
    private static LocalType localType = LocalType.WIFI;
    private static ILocalClient localClient;

    public static LocalType getLocalType() {
        return localType;
    }

    public static ILocalClient getClient() {
        return localClient;
    }

    public static void setClient(ILocalClient client) {
        if (localClient != null) {
            destroy();
        }
        localClient = client;
        // Only a BleClient counts as Bluetooth; any other client, null included, resets the type
        // to WIFI.
        if (localClient instanceof BleClient) {
            localType = LocalType.BLUETOOTH;
        } else {
            localType = LocalType.WIFI;
        }
    }

    public static void log(String str) {
        LogToFile.instance().addLogToFile(str);
    }

    public static void destroy() {
        if (localClient != null) {
            localClient.destroy();
            localClient = null;
        }
    }

    public static void removeResponseListener(ResponseListener l) {
        if (localClient != null) {
            localClient.removeResponseListener(l);
        }
    }

    public enum LocalType {
        WIFI, BLUETOOTH,
    }
}
