/*
 * Shared keys and codes for device setup: the "mode" key, int codes 0 to 2 for EC, AP and
 * Bluetooth modes, and three Wi-Fi/Bluetooth type tags.
 */
package com.welbedex.shinephone.constants;

public class DeviceConfigConstant {
    public static final String CONFIG_MODE = "mode";

    public static final int EC_MODE = 0;
    public static final int AP_MODE = 1;
    public static final int BLUETOOTH_MODE = 2;


    public static final String CONFIG_WIFI_BLUETHOOTH = "type_wifi_bluethooth";
    public static final String CONFIG_WIFI_SINGLE = "type_wifi_single";
    public static final String CONFIG_BLUETHOOTH_SINGLE = "type_bluethooth_single";


}
