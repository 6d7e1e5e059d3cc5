/*
 * Maps numeric device type codes to display names through the Type enum, whose fromInt scans every
 * constant and falls back to UNKNOWN. The static int constants repeat many of the enum codes for
 * callers working with plain ints, and getNameByType wraps the lookup so an unknown code or a null
 * Type yields an empty name.
 */
package com.welbedex.shinephone.util;

public class WifiType  {


    // 定义 Type 枚举
    public enum Type {
        SHINE_WIFI_X2(46, "ShineWiFi-X2"),
        /**
         * Codes 47 and 48 share one display name, so getName cannot tell them apart.
         */
        SHINE_WIFI_X(47, "ShineWiFi-S/X"),
        SHINE_WIFI_S(48, "ShineWiFi-S/X"),
        WELINK(173, "Welink"),
        SHINE_WIFI(6, "ShineWIFI"),
        WEFI(191, "ShineWeFi"),
        SHINE4G_S2(62, "Shine4G-S2"),
        SHINE_WIFI_X2_V2(63, "ShineWiLan-X2 Built-in"),
        WILAN_X2(168, "ShineWiLan-X2"),
        Shine4G_XO2(54,"Shine4G-XO2"),
        GROHOME_MANAGER(43,"GroHomeManager-X"),
        GROHOME_MANAGER_XC(78,"GroHomeManager-XC"),
        WIFIX2_PRO(34,"ShineWiFi-F PRO"),

        /**
         * This entry takes its code from the outer constant ShineWiFi_X2E, 999, rather than a
         * literal.
         */
        ShineWiFi_X2E(WifiType.ShineWiFi_X2E,"ShineWiFi-X2E"),
        SHINE_LANBOX_X2(71,"ShineLanBox-X2"),
        Shine4G_X2E(65,"Shine4G-X2E"),
        WILAN_X2_PRO(75,"ShineWilan-X2 Pro"),
        SHINE_WEFI_NEW(82,"ShineWeFi"),
        SHINE_WILAN_LTE(79,"ShineWiLanLTE"),

        SHINEMASTER4G_X(36,"ShineMaster4G-X"),
        SHINEMASTER4G_X2(86,"ShineMaster4G-X2"),

        UNKNOWN(-1,"");



        private final int code;
        private final String name;

        Type(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public static Type fromInt(int code) {
            // Linear scan returning the first constant with a matching code; fromInt(-1) also
            // returns UNKNOWN because that is its own code.
            for (Type type : Type.values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return UNKNOWN;
        }


        public boolean isWelinkType(){

            return this == WELINK;
        }

        public boolean isWilanX2Type(){

            // Treats codes 168, 63 and 46 as one family.
            return this == WILAN_X2 || this == SHINE_WIFI_X2_V2  || this == SHINE_WIFI_X2;
        }

    }

    public static final int SHINE_WIFI_X2 = 46;
    public static final int SHINE_WIFI_X = 47;
    public static final int SHINE_WIFI_S = 48;
    public static final int WELINK = 173;
    public static final int SHINE_WIFI = 6;
    public static final int SHINE_WIFI_X2_V2 = 63;
    public static final int WEFI = 191;
    public static final int SHINE4G_S2 = 62;
    public static final int WILAN_X2 = 168;
    public static final int Shine4G_XO2 = 54;
    public static final int GROHOME_MANAGER=43;
    public static final int GROHOME_MANAGER_XC=78;
    public static final int WILAN_X2_PRO=75;

    public static final int WIFIX2_PRO=34;

    public static final int ShineWiFi_X2E=999;
    public static final int SHINE_LANBOX_X2= 71;
    public static final int Shine4G_X2E= 65;


    // 获取设备名称
    public static String getNameByType(int type) {

        return Type.fromInt(type).getName();
    }


    public static String getNameByType(Type type) {
        if(type == null){
            return "";
        }else {
            return type.getName();
        }
    }

}
