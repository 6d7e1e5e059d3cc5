/*
 * Holds process-wide static state for the smart-home code: string and int constants, mutable flags
 * with getter and setter pairs, a NoConfigBean slot, an account string, and three tables from
 * scene icon names to drawable resource ids. initMaps builds iconNames and the normal, open and
 * pick maps together, and their getters return null until it has run once. Every field is static,
 * so a value written by one caller is what every later reader in the process sees, and several
 * public fields can also be assigned directly, bypassing their setters.
 */
package com.welbedex.shinephone.util.smarthome;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.NoConfigBean;

import java.util.HashMap;
import java.util.Map;

public class SmartHomeConstant {

    /**
     * Boost mode codes are strings, so compare them with equals; "1" and "2" are also the values
     * of BOOST_MODE_DETAIL and BOOST_MODE_SWITCH below, so a bare value does not show which set it
     * came from.
     */
    public static final String GRO_BOOST_MODE_PPV = "1";
    public static final String GRO_BOOST_MODE_FIXED = "2";
    public static final String GRO_BOOST_MODE_MANUAL = "3";
    public static final String TY_ROUTER = "TY_ROUTER";
    /**
     * Mutable default prefix; setPrefix replaces it, and because the field is public it can also
     * be assigned directly.
     */
    public static String prefix = "SHINE";

    /**
     * Public flag with no accessor, starting as true; any caller can change it for all others.
     */
    public static boolean filterEnable = true;

    public static boolean isFirstAddSmartDevice = false;   //是否是第一次添加设备

    /**
     * The three icon maps and iconNames stay null until initMaps runs, so their getters must not
     * be relied on before that call.
     */
    private static Map<String, Integer> mScenesNormalIcons;

    private static Map<String, Integer> mScenesOpenIcons;

    private static Map<String, Integer> mScenesPickIcons;

    private static String[] iconNames;

    /**
     * Private, so setTuyaDemo is the only way to change it; getTuyaDemo returns it.
     */
    private static String browseAccount = "demo_user";

    /**
     * Reads isHomeInit, which is false until setIsHomeInit(true) is called, since a static boolean
     * defaults to false.
     */
    public static boolean isIsHomeInit() {
        return isHomeInit;
    }

    public static void setIsHomeInit(boolean isHomeInit) {
        SmartHomeConstant.isHomeInit = isHomeInit;
    }

    private static boolean isHomeInit;

    public static boolean isIsTuyaLogin() {
        return false;
    }

    public static void setIsTuyaLogin(boolean isTuyaLogin) {
        SmartHomeConstant.isTuyaLogin = isTuyaLogin;
    }

    private static boolean isTuyaLogin;

    public static NoConfigBean getNoConfigBean() {
        return noConfigBean;
    }

    /**
     * Stores the reference as given, null included; the field is also public, so direct writes
     * skip this setter.
     */
    public static void setNoConfigBean(NoConfigBean noConfigBean) {
        SmartHomeConstant.noConfigBean = noConfigBean;
    }

    public static NoConfigBean noConfigBean;

    public static String getPrefix() {
        return prefix;
    }

    /**
     * Replaces the prefix with any string, null included; getPrefix then returns exactly that
     * value.
     */
    public static void setPrefix(String chargeUserPrefix) {
        SmartHomeConstant.prefix = chargeUserPrefix;
    }

    public static boolean isIsFirstAddSmartDevice() {
        return isFirstAddSmartDevice;
    }

    public static void setIsFirstAddSmartDevice(boolean isFirstAddSmartDevice) {
        SmartHomeConstant.isFirstAddSmartDevice = isFirstAddSmartDevice;
    }

    /**
     * Each call creates fresh maps and a fresh iconNames array, so references taken earlier from
     * the getters keep the old contents. Afterwards the normal map has 21 entries, the twenty
     * names plus "add", while the open and pick maps have 20 each. For example, iconNames[2] is
     * "scenes_night", which maps to the number-2 normal, open and pick drawables.
     */
    public static void initMaps() {
        mScenesNormalIcons = new HashMap<>();
        mScenesOpenIcons = new HashMap<>();
        mScenesPickIcons = new HashMap<>();
        // The array order fixes the pairing below: name i goes with drawable number i, except
        // index 0, which uses the 00 drawables. Inserting a name in the middle would shift every
        // later name onto a different drawable.
        iconNames = new String[]{"scenes_other", "scenes_goHome", "scenes_night", "scenes_goOut",
                "scenes_morning", "scenes_clock", "scenes_book", "scenes_chat", "scenes_bed",
                "scenes_work", "scenes_rain", "scenes_cloudy", "scenes_temp", "scenes_tv",
                "scenes_child", "scenes_dining", "scenes_snow", "scenes_leaf", "scenes_house",
                "scenes_sunbathing"};
        mScenesNormalIcons.put(iconNames[0], R.drawable.scenes_changjing00_normal);
        mScenesNormalIcons.put(iconNames[1], R.drawable.scenes_changjing1_normal);
        mScenesNormalIcons.put(iconNames[2], R.drawable.scenes_changjing2_normal);
        mScenesNormalIcons.put(iconNames[3], R.drawable.scenes_changjing3_normal);
        mScenesNormalIcons.put(iconNames[4], R.drawable.scenes_changjing4_normal);
        mScenesNormalIcons.put(iconNames[5], R.drawable.scenes_changjing5_normal);
        mScenesNormalIcons.put(iconNames[6], R.drawable.scenes_changjing6_normal);
        mScenesNormalIcons.put(iconNames[7], R.drawable.scenes_changjing7_normal);
        mScenesNormalIcons.put(iconNames[8], R.drawable.scenes_changjing8_normal);
        mScenesNormalIcons.put(iconNames[9], R.drawable.scenes_changjing9_normal);
        mScenesNormalIcons.put(iconNames[10], R.drawable.scenes_changjing10_normal);
        mScenesNormalIcons.put(iconNames[11], R.drawable.scenes_changjing11_normal);
        mScenesNormalIcons.put(iconNames[12], R.drawable.scenes_changjing12_normal);
        mScenesNormalIcons.put(iconNames[13], R.drawable.scenes_changjing13_normal);
        mScenesNormalIcons.put(iconNames[14], R.drawable.scenes_changjing14_normal);
        mScenesNormalIcons.put(iconNames[15], R.drawable.scenes_changjing15_normal);
        mScenesNormalIcons.put(iconNames[16], R.drawable.scenes_changjing16_normal);
        mScenesNormalIcons.put(iconNames[17], R.drawable.scenes_changjing17_normal);
        mScenesNormalIcons.put(iconNames[18], R.drawable.scenes_changjing18_normal);
        mScenesNormalIcons.put(iconNames[19], R.drawable.scenes_changjing19_normal);
        // The "add" key exists only in the normal map; getting it from the open or pick map
        // returns null, and unboxing that null into an int throws NullPointerException.
        mScenesNormalIcons.put("add", R.drawable.scenes_changjing_add);

        mScenesOpenIcons.put(iconNames[0], R.drawable.scenes_changjing00_open);
        mScenesOpenIcons.put(iconNames[1], R.drawable.scenes_changjing1_open);
        mScenesOpenIcons.put(iconNames[2], R.drawable.scenes_changjing2_open);
        mScenesOpenIcons.put(iconNames[3], R.drawable.scenes_changjing3_open);
        mScenesOpenIcons.put(iconNames[4], R.drawable.scenes_changjing4_open);
        mScenesOpenIcons.put(iconNames[5], R.drawable.scenes_changjing5_open);
        mScenesOpenIcons.put(iconNames[6], R.drawable.scenes_changjing6_open);
        mScenesOpenIcons.put(iconNames[7], R.drawable.scenes_changjing7_open);
        mScenesOpenIcons.put(iconNames[8], R.drawable.scenes_changjing8_open);
        mScenesOpenIcons.put(iconNames[9], R.drawable.scenes_changjing9_open);
        mScenesOpenIcons.put(iconNames[10], R.drawable.scenes_changjing10_open);
        mScenesOpenIcons.put(iconNames[11], R.drawable.scenes_changjing11_open);
        mScenesOpenIcons.put(iconNames[12], R.drawable.scenes_changjing12_open);
        mScenesOpenIcons.put(iconNames[13], R.drawable.scenes_changjing13_open);
        mScenesOpenIcons.put(iconNames[14], R.drawable.scenes_changjing14_open);
        mScenesOpenIcons.put(iconNames[15], R.drawable.scenes_changjing15_open);
        mScenesOpenIcons.put(iconNames[16], R.drawable.scenes_changjing16_open);
        mScenesOpenIcons.put(iconNames[17], R.drawable.scenes_changjing17_open);
        mScenesOpenIcons.put(iconNames[18], R.drawable.scenes_changjing18_open);
        mScenesOpenIcons.put(iconNames[19], R.drawable.scenes_changjing19_open);

        mScenesPickIcons.put(iconNames[0], R.drawable.scenes_changjing00_pick);
        mScenesPickIcons.put(iconNames[1], R.drawable.scenes_changjing1_pick);
        mScenesPickIcons.put(iconNames[2], R.drawable.scenes_changjing2_pick);
        mScenesPickIcons.put(iconNames[3], R.drawable.scenes_changjing3_pick);
        mScenesPickIcons.put(iconNames[4], R.drawable.scenes_changjing4_pick);
        mScenesPickIcons.put(iconNames[5], R.drawable.scenes_changjing5_pick);
        mScenesPickIcons.put(iconNames[6], R.drawable.scenes_changjing6_pick);
        mScenesPickIcons.put(iconNames[7], R.drawable.scenes_changjing7_pick);
        mScenesPickIcons.put(iconNames[8], R.drawable.scenes_changjing8_pick);
        mScenesPickIcons.put(iconNames[9], R.drawable.scenes_changjing9_pick);
        mScenesPickIcons.put(iconNames[10], R.drawable.scenes_changjing10_pick);
        mScenesPickIcons.put(iconNames[11], R.drawable.scenes_changjing11_pick);
        mScenesPickIcons.put(iconNames[12], R.drawable.scenes_changjing12_pick);
        mScenesPickIcons.put(iconNames[13], R.drawable.scenes_changjing13_pick);
        mScenesPickIcons.put(iconNames[14], R.drawable.scenes_changjing14_pick);
        mScenesPickIcons.put(iconNames[15], R.drawable.scenes_changjing15_pick);
        mScenesPickIcons.put(iconNames[16], R.drawable.scenes_changjing16_pick);
        mScenesPickIcons.put(iconNames[17], R.drawable.scenes_changjing17_pick);
        mScenesPickIcons.put(iconNames[18], R.drawable.scenes_changjing18_pick);
        mScenesPickIcons.put(iconNames[19], R.drawable.scenes_changjing19_pick);
    }

    /**
     * Returns the live map, not a copy, so a caller that changes it changes it for every reader;
     * null before initMaps.
     */
    public static Map<String, Integer> getmScenesNormalIcons() {
        return mScenesNormalIcons;
    }

    /**
     * Replaces the whole map; a later initMaps call overwrites it again with the built-in entries.
     */
    public static void setmScenesNormalIcons(Map<String, Integer> mScenesNormalIcons) {
        SmartHomeConstant.mScenesNormalIcons = mScenesNormalIcons;
    }

    public static Map<String, Integer> getmScenesOpenIcons() {
        return mScenesOpenIcons;
    }

    public static void setmScenesOpenIcons(Map<String, Integer> mScenesOpenIcons) {
        SmartHomeConstant.mScenesOpenIcons = mScenesOpenIcons;
    }

    public static Map<String, Integer> getmScenesPickIcons() {
        return mScenesPickIcons;
    }

    public static void setmScenesPickIcons(Map<String, Integer> mScenesPickIcons) {
        SmartHomeConstant.mScenesPickIcons = mScenesPickIcons;
    }

    public static String[] getIconNames() {
        return iconNames;
    }

    /**
     * Replaces only the array reference; the maps are not rebuilt, so names added here have no
     * icons until they are put into the maps.
     */
    public static void setIconNames(String[] iconNames) {
        SmartHomeConstant.iconNames = iconNames;
    }

    public static String getTuyaDemo() {
        return browseAccount;
    }

    public static void setTuyaDemo(String account) {
        browseAccount = account;
    }

    public static final String LIMITTYPE_LESS = "less";
    public static final String LIMITTYPE_GREEATER = "greater";
    public static final String LIMITTYPE_EQUAL = "equal";

    public static final String DEFAULT_OLD_AP_SSID = "TuyaSmart";
    public static final String DEFAULT_COMMON_AP_SSID = "SmartLife";
    public static final String DEFAULT_KEY_AP_SSID = "-TLinkAP-";

    /**
     * 温度摄氏度和华氏度
     */
    public static final String TEMP_UNIT_CELSIUS = "℃";
    public static final String TEMP_UNIT_FAHRENHEIT = "℉";
    /**
     * The three add-device codes are 2, 3 and 1, all different, so one value identifies exactly
     * one of them; ACTION_LOCATION_CODE, 104, does not collide with them.
     */
    public static final int SCENES_ADD_SCENES_RUN_DEV = 2;
    public static final int SCENES_LIST_ADD_CONDITION_DEV = 3;
    public static final int LINKAGE_ADD_RUN_DEV = 1;
    public static final int ACTION_LOCATION_CODE = 104;

    /**
     * Public and not final, so despite the constant-style name it can be reassigned at run time.
     */
    public static String WIFI_GUIDE_KEY = "wifi_guide";

    public static final String BOOST_MODE_DETAIL = "1";
    public static final String BOOST_MODE_SWITCH = "2";
    /**
     * Three labels at indices 0 to 2; the array is public and non-final, so both the reference and
     * its elements can be changed by any caller.
     */
    public static String[] solarArrray = new String[]{"FAST","ECO","ECO+"};
}
