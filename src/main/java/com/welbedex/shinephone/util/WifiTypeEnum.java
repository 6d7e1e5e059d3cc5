package com.welbedex.shinephone.util;

/**
 * Datalogger types (WifiType) as the advanced-settings screens read them: by the type number
 * they hold as text.
 */
public class WifiTypeEnum extends WifiType {

    /**
     * The type's name; "" for an unknown or non-numeric type.
     */
    public static String getNameByType(String type) {
        try {
            return getNameByType(Integer.parseInt(type.trim()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The WiLan-X2 Pro takes time-of-use periods with battery-first mode, rated-power values and a
     * demand-ready SOC.
     */
    public static boolean isWilanX2ProTouDevice(int type) {
        return type == WILAN_X2_PRO;
    }
}
