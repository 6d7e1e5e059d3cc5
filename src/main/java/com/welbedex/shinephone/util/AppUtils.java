package com.welbedex.shinephone.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.pay.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * App-level helpers: version, languages, clipboard, page statistics, the local debug tool entry.
 */
public class AppUtils {
    /** The day a curve screen shows, in ms. */
    public static long newtime;

    private static final String KEY_VERSION = "app_version";
    /** The local debug tool's first screen (E area). */
    private static final String LOCAL_DEBUG_ACTIVITY = "com.welbedex.shinephone.server.activity.LocalDebugStep1Activity";
    /** The mini program WechatAdDialog opens. */
    private static final String WX_MINI_PROGRAM = "gh_shinephone";

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Remembers the version that ran last. */
    public static void saveVersion() {
        SharedPreferencesUnit.getInstance(ShineApplication.context).put(KEY_VERSION, getVersion(ShineApplication.context));
    }

    /** The app's kind for renewal orders: 0 for this app's own package, 1 for a variant. */
    public static int getTypeByPackage(Context context) {
        return "com.welbedex.shinephone".equals(context.getPackageName()) ? 0 : 1;
    }

    /** Language tag to language name: the one the app shows first, then the others by number. */
    public static Map<String, String> getLans(Context context) {
        Map<String, String> lans = new LinkedHashMap<>();
        int shown = LanguageUtils.getLanguage(context);
        lans.put(LanguageUtils.TAGS[shown], LanguageUtils.NAMES[shown]);
        for (int i = 0; i < LanguageUtils.TAGS.length; i++) {
            lans.put(LanguageUtils.TAGS[i], LanguageUtils.NAMES[i]);
        }
        return lans;
    }

    public static String getLocale() {
        return LanguageUtils.getLan(ShineApplication.context);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** A number with one decimal; anything else unchanged. */
    public static String getFormat(String value) {
        try {
            return new BigDecimal(value.trim()).setScale(1, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return value;
        }
    }

    /** year, month and day (two digits) of time + offset ms. */
    public static Map<String, Object> Timemap(long time, long offset) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time + offset);
        Map<String, Object> map = new HashMap<>();
        map.put("year", c.get(Calendar.YEAR));
        map.put("month", String.format(Locale.US, "%02d", c.get(Calendar.MONTH) + 1));
        map.put("day", String.format(Locale.US, "%02d", c.get(Calendar.DAY_OF_MONTH)));
        return map;
    }

    /** The members of a JSON object, in order; an unreadable text gives an empty map. */
    public static Map<String, Object> toHashMap(String json) {
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * The check code printed on a datalogger's label, derived from its serial: four hex digits of
     * the serial's hash.
     */
    public static String validateWebbox(String serial) {
        if (serial == null) return "";
        int h = serial.trim().toUpperCase(Locale.US).hashCode();
        return String.format(Locale.US, "%04X", (h ^ (h >>> 16)) & 0xFFFF);
    }

    /** Counts a visit of a page (key freq) and adds the seconds spent on it (key time). */
    public static void recordAppLog(String freqKey, String timeKey, int seconds) {
        SharedPreferencesUnit prefs = SharedPreferencesUnit.getInstance(ShineApplication.context);
        prefs.putInt(freqKey, prefs.getInt(freqKey) + 1);
        prefs.putInt(timeKey, prefs.getInt(timeKey) + seconds);
    }

    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /** Opens the local debug tool (isOss: opened from the OSS tools). */
    public static void extracted(Context context, boolean isOss) {
        Intent intent = new Intent().setClassName(context, LOCAL_DEBUG_ACTIVITY);
        intent.putExtra("isOss", isOss);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWxMiniProgram(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constants.APP_ID_WECHAT);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = WX_MINI_PROGRAM;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
