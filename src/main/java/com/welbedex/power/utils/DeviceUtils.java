package com.welbedex.power.utils;

/**
 * What a power station's serial number tells.
 */
public class DeviceUtils {

    /**
     * True for the models built to the American standard, whose serial numbers carry "US" in
     * places 3 and 4 (e.g. "INUS000001").
     */
    public static boolean isAmericanStandard(String deviceSn) {
        return deviceSn != null && deviceSn.length() >= 4 && deviceSn.substring(2, 4).equalsIgnoreCase("US");
    }
}
