/*
 * Maps the string codes for the boost working mode, "0" to "3", to their localized display names.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.constant;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;

public class GroboostConstant {

    public static class BoostMode {
        public static final String GRO_BOOST_MODE_LINKAGE = "0";//云光伏联动模式
        public static final String GRO_BOOST_MODE_SMART = "1";
        public static final String GRO_BOOST_MODE_GROHOME = "2";
        public static final String GRO_BOOST_MODE_SMART_CT = "3";//智能模式(CT)

        /**
         * Compares with equals called on the constant, so a null or unknown code, such as "4" or
         * "", falls through to an empty string instead of throwing.
         */
        public static String getBoostMode(String modeStr) {
            if ((GRO_BOOST_MODE_LINKAGE).equals(modeStr)) {
                return ShineApplication.getAppString(R.string.cloud_photovoltaic_model);
            } else if (GRO_BOOST_MODE_SMART.equals(modeStr)) {
                return ShineApplication.getAppString(R.string.m智能模式);
            } else if (GRO_BOOST_MODE_GROHOME.equals(modeStr)) {
                return ShineApplication.getAppString(R.string.grohome_linkage);
            } else if (GRO_BOOST_MODE_SMART_CT.equals(modeStr)) {
                return ShineApplication.getAppString(R.string.ct_smart);
            } else {
                return "";
            }
        }
    }
}
