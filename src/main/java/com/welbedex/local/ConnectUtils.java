/*
 * Static helpers that query and open the device's Wi-Fi, Bluetooth and location services through
 * Android system services. The Wi-Fi connection check returns false unless the Wi-Fi switch is on.
 * The SSID lookup depends on location being enabled or fine location being granted. The two intent
 * getters only build intents; the caller has to start them.
 */
package com.welbedex.local;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

public class ConnectUtils {
    public static boolean isWifiSwitchOpen(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            return true;
        }
        return false;
    }

    public static boolean isWifiConnect(Context context) {
        if (!isWifiSwitchOpen(context)) {
            return false;
        }
        // From Q onward, connection means the supplicant has reached COMPLETED; on earlier
        // versions, it means the active network has Wi-Fi transport.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null && connectionInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                return true;
            }
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = cm.getActiveNetwork();
            // A null active network means there is no default network at all, so the answer is
            // false.
            if (network == null) {
                return false;
            }
            NetworkCapabilities nc = cm.getNetworkCapabilities(network);
            if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return true;
            }
        }
        return false;
    }

    public static String getWifiSSID(Context context) {
        // On P and later, the empty result is returned only when location services are off and
        // fine location is also not granted; if either one holds, the lookup goes on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !isSystemLocationEnable(context)) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if (connectionInfo != null) {
            String ssid = connectionInfo.getSSID();
            // The platform returns this placeholder when it withholds the name, so it is mapped to
            // an empty string like the other failure cases.
            if ("<unknown ssid>".equals(ssid)) {
                return "";
            }
            // Quoted names lose their quotes, so "Home" with quotes becomes Home.
            return connectionInfo.getSSID().replace("\"", "");
        }
        return "";
    }

    /**
     * 判断系统位置服务是否开启（GPS或网络定位至少一个可用）
     */
    public static boolean isSystemLocationEnable(Context context) {
        // Any failure, including a missing LocationManager, is reported as disabled.
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            return gps || network;
        } catch (Exception e) {
            return false;
        }
    }

    public static void toOpenWifiSwitch(Context context) {
        // Below Q the radio is switched on directly; from Q onward the Wi-Fi settings screen opens
        // instead and the user has to turn it on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiManager.setWifiEnabled(true);
        } else {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            context.startActivity(intent);
        }
    }

    public static boolean isBluetoothOpen(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Failures are written through LocalManager.log to the shared file log.
        if (bluetoothManager == null) {
            LocalManager.log("蓝牙：蓝牙管理器为null");
            return false;
        }
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        if (adapter == null) {
            LocalManager.log("蓝牙：蓝牙适配器为null");
            return false;
        }
        return adapter.isEnabled();
    }

    /**
     * Reports only whether the hardware feature exists, not whether Bluetooth is currently on.
     */
    public static boolean isSupportBle(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static Intent getOpenBluetoothIntent() {
        return new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
    }

    public static Intent getOpenSystemLocationServiceIntent() {
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }
}
