/*
 * Holds only String constants for device type codes, grouped by device family in nested static
 * classes, with no methods or shared state.
 */
package com.welbedex.shinephone;

/**
 * @Description 设备型号内部编码
 */
public class GrtInvertDeviceType {

    /**
     * Sph
     */
    public static class SphDevices {
        /**
         * These are family codes; the SU, HU and AU nested classes below hold the five-digit codes
         * for each family.
         */
        public static final String DEVICE_SPH_SU = "260";//SU
        public static final String DEVICE_SPH_HU = "280";//HU
        public static final String DEVICE_SPH_AU = "290";//AU

        /**
         * SPH_DTC_3501 and SPH_DTC_3502 both hold "0", so a value matching one matches the other.
         */
        public static final String SPH_DTC_3501 = "0";
        public static final String SPH_DTC_3601 = "1";
        public static final String SPH_DTC_3502 = "0";

        //SPH-SU类型
        public static class SphSuDevices {
            public static final String SPH_DTC_SU_21102 = "21102";
            public static final String SPH_DTC_SU_21100 = "21100";
        }

        //SPH-HU类型
        public static class SphHuDevices {
            public static final String SPH_DTC_HU_21200 = "21200";
            public static final String SPH_DTC_HU_21202 = "21202";
        }

        //SPH-AU类型
        public static class SphAuDevices {

            public static final String SPH_DTC_AU_21302 = "21302";
            public static final String SPH_DTC_AU_21303 = "21303";
            public static final String SPH_DTC_AU_21304 = "21304";
            public static final String SPH_DTC_AU_21305 = "21305";

            /**
             * Declaration order doesn't follow numeric order (21310 before 21309); constants are
             * read by name, so order has no effect.
             */
            public static final String SPH_DTC_AU_21306 = "21306";
            public static final String SPH_DTC_AU_21307 = "21307";
            public static final String SPH_DTC_AU_21308 = "21308";
            public static final String SPH_DTC_AU_21310 = "21310";
            public static final String SPH_DTC_AU_21309 = "21309";

            public static final String SPH_DTC_AU_21300 = "21300";
        }
    }

    /**
     * WIT
     */
    public static class WitDevices {
        /**
         * These are lowercase letter codes, and String equals is case-sensitive.
         */
        public static final String DEVICETYPE_WIT_TL3A = "tl3a";
        public static final String DEVICETYPE_WIT_TL3H = "tl3h";

        public static final String DEVICETYPE_WIT_8K_50K = "220";
    }


    /**
     * TLX
     */
    public static class TlxDevices {
        /**
         * The value "1" is also held by SPH_DTC_3601, so the value alone doesn't identify the
         * family.
         */
        public static final String DEVICETYPE_TLX_5100 = "1";
        public static final String DEVICETYPE_TLX_5400 = "6";
    }

    /**
     * SK_SPF
     */
    public static class SkSpfDevices {
        public static final String DEVICETYPE_SK_SPF_20006 = "SK_20006";
    }


}
