/*
 * Holds the login session in static fields that screens read and assign directly: the user and OSS
 * login objects, the current plant, server addresses and a set of flags. Nothing in this class
 * resets these fields. They keep their values until other code assigns them. The private flags
 * start at 0 or false, except eicUserAddSmartDvice, which starts true.
 */
package com.welbedex.shinephone.util;

import com.welbedex.shinephone.oss.bean.OssUserBean;
import com.welbedex.shinephone.server.bean.UserBean;
import com.welbedex.shinephone.server.bean.v2.OssLoginBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The logged-in session: user, plants, server addresses and the switches the login reply sets.
 */
public class Cons {
    /** The end user's server host; set at login and by the debug host setting. */
    public static String account_url;
    /**
     * Read and written only through getOssRealUrl and setOssRealUrl, and null until set.
     */
    private static String ossRealUrl;

    public static UserBean userBean;
    public static String userId;
    public static OssLoginBean mOssLoginBean;
    public static OssUserBean ossUserBean;
    /**
     * Starts as an empty list, not null, so it can be looped over before anything fills it.
     */
    public static List<Map<String, String>> ossServerList = new ArrayList<>();

    /** The current plant id, and every plant of the user (maps with plantId, plantName ...). */
    public static String plant;
    /**
     * Also starts empty, so code can iterate it before the plants are loaded.
     */
    public static List<Map<String, Object>> plants = new ArrayList<>();
    /** The current plant's totals (a server.bean.DeviceTotalBean). */
    public static Object mPlantBean;

    /**
     * One shared instance that the registration screens fill step by step. The field is not final,
     * so the whole object can be replaced.
     */
    public static RegMap regMap = new RegMap();

    /** Browse-only account (demo user, rightlevel 2 or a sub-account). */
    public static boolean isflag;
    public static boolean isLogin;
    public static boolean isExit;
    public static boolean addQuestion;
    public static boolean isCodeUpdate;
    public static boolean isValiEmail;
    public static boolean isValiPhone;

    private static int checkUpdate;
    private static int isNowShowUI;
    private static int isOpenSmartFamily;
    private static int isOpenDeviceList;
    private static int isLoginPlant;
    /**
     * Starts true, unlike every other flag here.
     */
    private static boolean eicUserAddSmartDvice = true;
    private static boolean isCheckUserAuth;
    private static boolean isViewDeviceInfo;

    /**
     * Returns the field as stored, which is null until it is assigned.
     */
    public static String getAccount_url() {
        return account_url;
    }

    /** The server chosen in this session, before the one stored from an earlier login. */
    public static String getRealUrl() {
        // Reads the same field as getAccount_url, so both methods always return the same value.
        return account_url;
    }

    public static String getOssRealUrl() {
        return ossRealUrl;
    }

    public static void setOssRealUrl(String url) {
        ossRealUrl = url;
    }

    /** The phone country code of the user's server region: "86" on the Chinese server. */
    public static String getCountryCode() {
        // Depends only on Urlsutil.GetUrl: a URL containing url_cn_host gives "86", and any other
        // URL gives an empty string, not null.
        return Urlsutil.GetUrl().contains(Urlsutil.url_cn_host) ? "86" : "";
    }

    /** Reading settings back from the device is offered. */
    public static boolean isOpenSetRead() {
        // Returns a constant true; no field or setting is read.
        return true;
    }

    /**
     * Plain accessors with no range check, so any int is stored and returned as given.
     */
    public static int getCheckUpdate() {
        return checkUpdate;
    }

    public static void setCheckUpdate(int value) {
        checkUpdate = value;
    }

    public static int getIsNowShowUI() {
        return isNowShowUI;
    }

    public static void setIsNowShowUI(int value) {
        isNowShowUI = value;
    }

    public static int getIsOpenSmartFamily() {
        return isOpenSmartFamily;
    }

    public static void setIsOpenSmartFamily(int value) {
        isOpenSmartFamily = value;
    }

    public static void setIsOpenDeviceList(int value) {
        isOpenDeviceList = value;
    }

    public static void setIsLoginPlant(int value) {
        isLoginPlant = value;
    }

    public static boolean getEicUserAddSmartDvice() {
        return eicUserAddSmartDvice;
    }

    public static void setEicUserAddSmartDvice(boolean value) {
        eicUserAddSmartDvice = value;
    }

    public static void setIsCheckUserAuth(boolean value) {
        isCheckUserAuth = value;
    }

    public static void setIsViewDeviceInfo(boolean value) {
        isViewDeviceInfo = value;
    }

    /** What the registration screens collect before the account is created. */
    public static class RegMap {
        /**
         * All nine values are strings, the coordinates included, and each is null until its setter
         * is called.
         */
        private String regUserName;
        private String regPassword;
        private String regEmail;
        private String regPhoneNumber;
        private String regCountry;
        private String regCity;
        private String regLat;
        private String regLng;
        private String agentCode;

        public String getRegUserName() {
            return regUserName;
        }

        public void setRegUserName(String regUserName) {
            this.regUserName = regUserName;
        }

        public String getRegPassword() {
            return regPassword;
        }

        public void setRegPassword(String regPassword) {
            this.regPassword = regPassword;
        }

        public String getRegEmail() {
            return regEmail;
        }

        public void setRegEmail(String regEmail) {
            this.regEmail = regEmail;
        }

        public String getRegPhoneNumber() {
            return regPhoneNumber;
        }

        public void setRegPhoneNumber(String regPhoneNumber) {
            this.regPhoneNumber = regPhoneNumber;
        }

        public String getRegCountry() {
            return regCountry;
        }

        public void setRegCountry(String regCountry) {
            this.regCountry = regCountry;
        }

        public String getRegCity() {
            return regCity;
        }

        public void setRegCity(String regCity) {
            this.regCity = regCity;
        }

        public String getRegLat() {
            return regLat;
        }

        public void setRegLat(String regLat) {
            this.regLat = regLat;
        }

        public String getRegLng() {
            return regLng;
        }

        public void setRegLng(String regLng) {
            this.regLng = regLng;
        }

        public String getAgentCode() {
            return agentCode;
        }

        public void setAgentCode(String agentCode) {
            this.agentCode = agentCode;
        }
    }
}
