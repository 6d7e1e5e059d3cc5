/*
 * Static accessors over one private SharedPreferences file, plus the login state held by
 * ShineApplication and Cons. Reads go through prefs() on every call. Writes use apply, so the next
 * read sees them at once while the disk write happens later. The power token and MQTT UUID are
 * generated on first read and stored, so later reads return the same value.
 * BaseApplication.onCreate must have run first, because prefs() goes through its instance.
 */
package com.welbedex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welbedex.common.base.BaseApplication;
import com.welbedex.power.constant.ApiPath;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Urlsutil;

import java.util.UUID;

/**
 * Settings of the power-station (CES/MQTT) part: its hosts and local choices, and the account of
 * the current login as that part needs it.
 */
public class AppPrefsUtils {
    private static final String NAME = "app_prefs";
    private static final String KEY_URL = "ces_url";
    private static final String KEY_MQTT = "mqtt_host";
    private static final String KEY_UUID = "mqtt_uuid";
    private static final String KEY_POWER_TOKEN = "power_token_";
    private static final String KEY_TEMPERATURE = "temperature_type";
    private static final String KEY_THEMES = "themes";
    private static final String KEY_BOOST = "boost_flag";
    private static final String KEY_FIRST_SMART_PV = "first_smart_pv";

    private static SharedPreferences prefs() {
        return BaseApplication.getBaseApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The CES base URL (ends with "/"). */
    public static String getUrl() {
        return prefs().getString(KEY_URL, "https://ces.vendor.example/");
    }

    /**
     * Also hands the URL to ApiPath. BasePresenters built earlier keep the base URL they were
     * created with.
     */
    public static void setUrl(String url) {
        prefs().edit().putString(KEY_URL, url).apply();
        ApiPath.setBaseUrl(url);
    }

    /**
     * Serves as BasePresenter's Retrofit base URL. Retrofit rejects a base URL that lacks the
     * trailing slash.
     */
    public static String getCesUrl() {
        return getUrl();
    }

    public static String getMqttHost() {
        return prefs().getString(KEY_MQTT, "ssl://ces.vendor.example:7007");
    }

    public static void setMqttHost(String host) {
        prefs().edit().putString(KEY_MQTT, host).apply();
    }

    /** The end user's server base URL. */
    public static String getServerHost() {
        return Urlsutil.GetUrl();
    }

    /** The account name of the end-user login (or the remembered one). */
    public static String getAccountName() {
        // Prefers the live login's account name. An empty one falls through to the stored login,
        // and when neither exists the result is "", never null.
        if (Cons.userBean != null && !TextUtils.isEmpty(Cons.userBean.getAccountName())) {
            return Cons.userBean.getAccountName();
        }
        LoginHistoryBean user = ShineApplication.getInstance().getUserBean();
        return user == null || user.getUsername() == null ? "" : user.getUsername();
    }

    /**
     * "" rather than null when no login is stored.
     */
    public static String getPassword() {
        LoginHistoryBean user = ShineApplication.getInstance().getUserBean();
        return user == null || user.getPwd() == null ? "" : user.getPwd();
    }

    /** The job id of the OSS login. */
    public static String getWorkId() {
        // "" when there is no OSS login or that login has no user.
        if (Cons.mOssLoginBean == null || Cons.mOssLoginBean.getUser() == null) return "";
        return Cons.mOssLoginBean.getUser().getJobId();
    }

    /** The secret this account gives its power stations; made once per account. */
    public static String getPowerToken() {
        // One entry per account: account "demo" reads key "power_token_demo". With no login the
        // key ends in "", and all such calls share that entry.
        String key = KEY_POWER_TOKEN + getAccountName();
        String token = prefs().getString(key, null);
        if (token == null) {
            // A random UUID with its four dashes removed, leaving 32 hex characters.
            token = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(key, token).apply();
        }
        return token;
    }

    /** The MQTT client id of this install. */
    public static String getUUID() {
        String id = prefs().getString(KEY_UUID, null);
        if (id == null) {
            // Keeps the dashes, unlike the power token: 36 characters.
            id = UUID.randomUUID().toString();
            prefs().edit().putString(KEY_UUID, id).apply();
        }
        return id;
    }

    /** 0 for Celsius, 1 for Fahrenheit. */
    public static int getTemperatureType() {
        // Unset reads as 0.
        return prefs().getInt(KEY_TEMPERATURE, 0);
    }

    public static void setTemperatureType(int type) {
        prefs().edit().putInt(KEY_TEMPERATURE, type).apply();
    }

    /**
     * Unset reads as 0.
     */
    public static int getThemes() {
        return prefs().getInt(KEY_THEMES, 0);
    }

    public static boolean getBoostFlag() {
        return prefs().getBoolean(KEY_BOOST, false);
    }

    public static void setBoostFlag(boolean flag) {
        prefs().edit().putBoolean(KEY_BOOST, flag).apply();
    }

    /**
     * False until saveFirstSmartPv runs; no method here sets it back to false.
     */
    public static boolean isFirstSmartPv() {
        return prefs().getBoolean(KEY_FIRST_SMART_PV, false);
    }

    public static void saveFirstSmartPv() {
        prefs().edit().putBoolean(KEY_FIRST_SMART_PV, true).apply();
    }
}
