/*
 * Static helpers shared by the app's screens; their only state is three UTC date formats and two
 * patterns, built once and reused by every call. Server calls post through PostUtil, close the
 * Mydialog progress dialog, and pass the listener the reply's "result" code with the raw reply, or
 * -1 with the message on a login error. Charts take three steps: an init method styles the axes
 * and sets the x label formatter, a parse method appends entries from the server JSON to the
 * caller's series lists (the plant-home variants also reset the formatter from dateType), and a
 * set method turns those lists into data sets and redraws. Line x values are minutes of the day,
 * so parsing and labelling both go through the UTC sdf_hm.
 */
package com.welbedex.shinephone.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.login.LoginListener;
import com.welbedex.shinephone.login.ServerLoginUtils;
import com.welbedex.shinephone.server.bean.Powerdata;
import com.welbedex.shinephone.server.bean.StorageStatusBean;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.server.bean.v2.NewSetReadBean;
import com.welbedex.shinephone.server.bean.v2.TipViewBean;
import com.welbedex.shinephone.server.listener.OnHandlerListener;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.mix.MixUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * The app's general helpers: languages, numbers and dates, views, Wi-Fi, device settings read from
 * the server, and the energy charts (server chart data is an object from an x key, "HH:mm", a date
 * or a number, to a value or an array of values, one per series).
 */
public class MyUtils {
    /** Day number (1 = the 1st) and minutes of the day, as chart x values (UTC on both sides). */
    public static final SimpleDateFormat sdf = utc("dd");
    /**
     * UTC makes a parsed "HH:mm" come out as plain minutes since midnight and back: "08:30" parses
     * to 30600000 ms, which keyToX divides by 60000 into x 510, and xFormatter prints 510 as
     * "08:30" whatever the phone's zone or daylight saving.
     */
    public static final SimpleDateFormat sdf_hm = utc("HH:mm");
    /** A day's date on a chart whose x is its day number (days since 1970-01-01). */
    public static final SimpleDateFormat sdf_md = utc("MM.dd");

    private static final Pattern IP_PORT = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)(:\\d{1,5})?(/.*)?$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Callback of the day picker: ok gets the formatted text, and cancle runs when the dialog is
     * cancelled instead.
     */
    public interface TimeSelectedListener {
        void ok(String time);

        void cancle();
    }

    /**
     * Locale.US keeps the digits ASCII whatever the phone's language, and UTC keeps zone offsets
     * out, so the minute arithmetic in keyToX and xFormatter stays exact.
     */
    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    // ---------------------------------------------------------------- languages

    public static int getLanguage(Context context) {
        // getLanguage and getLanguageNew1 both return the index into LanguageUtils.TAGS, e.g. 14
        // for a zh locale from TW or MO and 1 for a language the app lacks.
        return LanguageUtils.getLanguage(context);
    }

    public static int getLanguageNew1(Context context) {
        return LanguageUtils.getLanguage(context);
    }

    /**
     * Reads the language of ShineApplication.context rather than a caller's context, and returns
     * its tag, e.g. "zh-TW".
     */
    public static String getLanguageStringWeather() {
        return LanguageUtils.getLan(ShineApplication.context);
    }

    public static String smarthomeGetLanguage(Context context) {
        return LanguageUtils.getLan(context);
    }

    // ---------------------------------------------------------------- numbers and text

    public static String double2String(double value, int scale) {
        // BigDecimal.valueOf goes through the double's decimal text, so 2.675 at scale 2 rounds
        // half up to "2.68" instead of the 2.67 its binary value would give; toPlainString keeps
        // trailing zeros and avoids exponents, so 3 at scale 2 is "3.00" and 1e10 at scale 0 is
        // "10000000000".
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String roundDouble2String(double value, int scale) {
        return double2String(value, scale);
    }

    /**
     * Same rounding as double2String, but returned as a double, so trailing zeros are lost: 3 at
     * scale 2 is 3.0.
     */
    public static double roundDoubleScale(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** A number rounded to a whole one, as text ("0" for no number). */
    public static String getIntString(String value) {
        // Math.round rounds halves toward positive infinity, so "12.5" gives "13" and "-12.5"
        // gives "-12"; null, empty or non-numeric text lands in the catch and gives "0".
        try {
            return String.valueOf(Math.round(Double.parseDouble(value.trim())));
        } catch (Exception e) {
            return "0";
        }
    }

    /** part as a whole percentage of total, e.g. "25%". */
    public static String mathPercent(float total, String part) {
        try {
            // A zero total returns "0%" before any division; otherwise part "50" of total 200
            // gives 50 * 100 / 200 = 25, that is "25%". A null or non-numeric part throws inside
            // the try and also gives "0%".
            return total == 0 ? "0%" : Math.round(Float.parseFloat(part) * 100 / total) + "%";
        } catch (Exception e) {
            return "0%";
        }
    }

    /**
     * Whatever Double.parseDouble accepts counts as a number, so "1e3", "NaN" and "Infinity" all
     * pass.
     */
    public static boolean isNumber(String text) {
        if (TextUtils.isEmpty(text)) return false;
        try {
            Double.parseDouble(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean regexCheckEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /** An IPv4 address, with an optional port and path ("127.0.0.1:8080/ShineOSS"). */
    public static boolean isIPWithOptionalPort(String host) {
        // Only dotted digits match, so a host name is rejected; spaces around the text are trimmed
        // first.
        return host != null && IP_PORT.matcher(host.trim()).matches();
    }

    public static String appendParams(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        // The first parameter starts with '?' unless the url already holds one, then '&'; every
        // later parameter uses '&'. Values are percent-encoded by Uri.encode and a null value
        // becomes empty, while keys go in as they are: a url without '?' and x = "1 2" ends in
        // "?x=1%202".
        char sep = url.contains("?") ? '&' : '?';
        // Parameters follow the map's iteration order.
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sep).append(e.getKey()).append('=').append(android.net.Uri.encode(e.getValue() == null ? "" : e.getValue()));
            sep = '&';
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- dates

    public static String getFormatDate(String pattern, Date date) {
        // A null pattern falls back to "yyyy-MM-dd HH:mm:ss" and a null date to now; the phone's
        // locale and time zone apply here, unlike the UTC chart formats.
        return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd HH:mm:ss" : pattern, Locale.getDefault())
                .format(date == null ? new Date() : date);
    }

    /** The time in ms of date read with format; 0 when it cannot be read. */
    public static long dataToTimetamps(String format, String date) {
        try {
            // Parsed in the phone's time zone; null or unreadable text is caught and gives 0, and
            // text after a readable beginning is ignored because parse need not consume the whole
            // string.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The phone's time zone as an offset in hours, e.g. "+8". */
    public static String getTimeZone() {
        // getOffset at the current instant includes daylight saving. Whole hours print without
        // decimals and others as a fraction: +330 minutes is not a multiple of 60, so it gives 330
        // / 60.0 = "+5.5"; -180 minutes gives "-3"; zero gives "+0".
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        String hours = minutes % 60 == 0 ? String.valueOf(Math.abs(minutes) / 60)
                : String.valueOf(Math.abs(minutes) / 60.0);
        return (minutes < 0 ? "-" : "+") + hours;
    }

    public static String getCurrentTimeZone() {
        // The zone ID, such as "Asia/Shanghai", as opposed to the numeric offset of getTimeZone.
        return TimeZone.getDefault().getID();
    }

    /** True when date lies after now (the callers drop such a date without a message). */
    public static boolean isFutureTime(Context context, Date date) {
        // Compared to the millisecond, so a date a moment before now is not future.
        return date.getTime() > System.currentTimeMillis();
    }

    /** True when the day (month from 0) lies after today. */
    public static boolean isFutureTime(Context context, int type, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, and set() takes a 0-based month, so c holds the start of the
        // given day.
        c.clear();
        c.set(year, month, day);
        Calendar today = Calendar.getInstance();
        // A later year is future whatever the day; in the current year only the day of the year
        // counts, so today itself is not future; an earlier year never is.
        boolean future = year > today.get(Calendar.YEAR)
                || (year == today.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) > today.get(Calendar.DAY_OF_YEAR));
        return future;
    }

    /** Picks a day ("yyyy-MM-dd") into the text view. */
    public static void showYearDialog(Activity activity, TextView textView) {
        // Cancelling leaves the text as it was.
        showYearDialog(activity, new TimeSelectedListener() {
            @Override
            public void ok(String time) {
                textView.setText(time);
            }

            @Override
            public void cancle() {
            }
        });
    }

    public static void showYearDialog(Context activity, TimeSelectedListener listener) {
        Calendar c = Calendar.getInstance();
        // DatePickerDialog reports a 0-based month, hence m + 1: month index 2 and day 5 give
        // "yyyy-03-05". The picker opens on today, and Locale.US keeps the digits ASCII.
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, y, m, d) ->
                listener.ok(String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Only a cancel reaches cancle; a picked date goes to ok.
        dialog.setOnCancelListener(d -> listener.cancle());
        dialog.show();
    }

    /** Picks a time of day ("HH:mm") into the text view. */
    public static void showTimeDialog(Activity activity, TextView textView) {
        Calendar c = Calendar.getInstance();
        // true selects the 24-hour picker, so 2 p.m. is written "14:00"; it opens on the current
        // time, and a cancel leaves the text as it was.
        new TimePickerDialog(activity, (view, h, m) -> textView.setText(String.format(Locale.US, "%02d:%02d", h, m)),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }

    /** Picks a day and then a time ("yyyy-MM-dd HH:mm:ss") into the text view. */
    public static void showTotalTime(Context activity, TextView textView) {
        // The time picker opens only after a day is picked, and the seconds are always "00";
        // cancelling either picker leaves the text unchanged, even when the day was already
        // picked.
        showYearDialog(activity, new TimeSelectedListener() {
            @Override
            public void ok(String day) {
                Calendar c = Calendar.getInstance();
                new TimePickerDialog(activity, (view, h, m) ->
                        textView.setText(String.format(Locale.US, "%s %02d:%02d:00", day, h, m)),
                        c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
            }

            @Override
            public void cancle() {
            }
        });
    }

    // ---------------------------------------------------------------- views and screen

    public static void hideAllView(int visibility, View... views) {
        // Null entries are skipped, so optional views can be passed as null; whatever visibility
        // is given is applied, VISIBLE included.
        for (View v : views) {
            if (v != null) v.setVisibility(visibility);
        }
    }

    public static void hideAllView2(int visibility, View... views) {
        hideAllView(visibility, views);
    }

    /**
     * hideAllView2 and both showAllView variants go through hideAllView, so they share its null
     * skipping.
     */
    public static void showAllView(View... views) {
        hideAllView(View.VISIBLE, views);
    }

    /** Gives every view the visibility (the plant home shows and hides its device views so). */
    public static void showAllView(int visibility, View... views) {
        hideAllView(visibility, views);
    }

    public static void clearAnim(View... views) {
        for (View v : views) {
            // A null view is skipped.
            if (v == null) continue;
            // the flow icons move by property animation (MyControl.startStorageAnimation): a cancel
            // skips its end action, so the loop stops
            v.animate().cancel();
            // clearAnimation stops a view Animation started with startAnimation, which the cancel
            // above does not touch, so both kinds of animation end.
            v.clearAnimation();
        }
    }

    public static int dip2px(Context context, float dp) {
        return ViewUtils.dp2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        return ViewUtils.px2dp(context, px);
    }

    /**
     * Turns a color resource id into an ARGB int; the chart set-up passes every color argument
     * through here, so those arguments must be resource ids.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightNoStatusBar(Activity activity) {
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // The status bar height is looked up by name among the system's dimensions; an id of 0
        // means it was not found and the full height is returned, otherwise e.g. 2000 minus 60
        // gives 1940.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? height - activity.getResources().getDimensionPixelSize(id) : height;
    }

    public static void hideKeyboard(View view) {
        // The window token of any view in the window is enough; a null manager skips the call.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(EditText editText) {
        // Focus is requested first because the keyboard opens for the focused view; SHOW_IMPLICIT
        // asks for it without forcing it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // On a touch screen requestFocus fails for a view that is not focusable in touch mode, so
        // both flags are set before showKeyboard.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        showKeyboard(editText);
    }

    /** Opens a web page in the app; an empty url opens the datalogger set-up help. */
    public static void toWebView(Context context, String url) {
        // A null or an empty url both open the help page on the base that Urlsutil.GetUrl()
        // returns.
        String page = TextUtils.isEmpty(url) ? Urlsutil.GetUrl() + "/help/datalogConfig.html" : url;
        com.welbedex.shinephone.web.WebActivity.start(context, page);
    }

    public static void openLocation(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Starting an activity from a context that is not an Activity throws without
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only for such contexts.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Asks for the setting password; the listener gets what was typed. */
    public static void showSetPwd(FragmentActivity activity, OnInputClickListener listener) {
        // The input is masked as a password; the negative button has no listener and only closes
        // the dialog, and the typed text reaches listener through setPositiveInput.
        new CircleDialog.Builder()
                .setTitle(activity.getString(R.string.password_prompt))
                .setInputHint(activity.getString(R.string.请输入密码))
                .configInput(params -> params.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setWidth(0.8f)
                .setNegative(activity.getString(R.string.all_no), null)
                .setPositiveInput(activity.getString(R.string.all_ok), listener)
                .show(activity.getSupportFragmentManager());
    }

    // ---------------------------------------------------------------- network

    public static boolean isWiFi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or missing capabilities for the active network give false, so being
        // offline reads as not Wi-Fi.
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** The SSID of the Wi-Fi the phone is on, without quotes (null when none). */
    public static String getWIFISSID(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // UNKNOWN_SSID, which the system reports when no name is available, gives null like a
        // missing name.
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) return null;
        // getSSID wraps a UTF-8 name in double quotes; every double quote is removed, one inside
        // the name too.
        return ssid.replace("\"", "");
    }

    /** The network ssid is on 5 GHz (connected to it, or seen in the last scan). */
    public static boolean is5GHz(String ssid, Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A null manager or ssid gives false without looking further.
        if (wm == null || ssid == null) return false;
        WifiInfo info = wm.getConnectionInfo();
        // When ssid is the connected network, its own frequency decides; 4900 MHz lies above the
        // whole 2.4 GHz band, so 2437 gives false and 5180 gives true.
        if (info != null && ssid.equals(getWIFISSID(context))) return info.getFrequency() > 4900;
        try {
            // Otherwise the first scan result with that SSID decides, so when one name is seen on
            // both bands, the order of the scan list picks the answer.
            for (ScanResult r : wm.getScanResults()) {
                if (ssid.equals(r.SSID)) return r.frequency > 4900;
            }
        } catch (SecurityException ignored) {
            // no location permission: unknown band
        }
        // Not connected, not in the scan, or no permission all give false.
        return false;
    }

    public static boolean isGoogleAvailability(Context context) {
        try {
            // Only whether the package is installed is checked, not its version or whether it is
            // enabled.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- servers and accounts

    /** Host of an end-user server by its number in the OSS server list (1 first); else this user's. */
    public static String getServerUrlvById(String serverId) {
        try {
            // Numbers start at 1, so "1" reads entry 0; 0, a number past the end of the list, a
            // null list or non-numeric text all fall through to SqliteUtil.inquiryurl().
            int i = Integer.parseInt(serverId) - 1;
            if (Cons.ossServerList != null && i >= 0 && i < Cons.ossServerList.size()) {
                // Returns whatever the entry holds under "url", null included.
                return Cons.ossServerList.get(i).get("url");
            }
        } catch (Exception ignored) {
            // not a number
        }
        return com.welbedex.shinephone.sqlite.SqliteUtil.inquiryurl();
    }

    /** Remembers the server and account of the last login. */
    public static void putAppMart(String url, String userName) {
        SharedPreferencesUnit prefs = SharedPreferencesUnit.getInstance(ShineApplication.context);
        // A null is stored as an empty string.
        prefs.put("app_mart_url", url == null ? "" : url);
        prefs.put("app_mart_user", userName == null ? "" : userName);
    }

    /** Logs in again silently with the remembered account, which reloads Cons.plants. */
    public static void obtainPlantListReLogin(Activity activity) {
        LoginHistoryBean user = ShineApplication.getInstance().getUserBean();
        // Without a stored user or username, nothing is sent.
        if (user == null || TextUtils.isEmpty(user.getUsername())) return;
        // The stored password is sent to Cons.account_url; both failure callbacks do nothing.
        ServerLoginUtils.serverLogin(1, activity, Cons.account_url, user.getUsername(), user.getPwd(), new LoginListener() {
            @Override
            public void ossloginSuccess() {
            }

            @Override
            public void ossLoginFail(String code, String msg) {
            }

            @Override
            public void serverLoginSuccess() {
                // Only a successful server login clears the plant-list refresh flag.
                Constant.isRefreshServerPlantList = false;
            }

            @Override
            public void serverLoginFail(String code, String msg) {
            }
        });
    }

    /** Checks for a new app version; from the About entry the result is shown either way. */
    public static void checkUpdate(Context activity, int from) {
        // activity must be an Activity, or the cast throws ClassCastException; the flag passed is
        // true only when from equals Constant.LoginActivity_Updata.
        MyUpdateUtils.update((Activity) activity, from == Constant.LoginActivity_Updata);
    }

    public static void checkUpdate(Context activity, int from, int unused) {
        checkUpdate(activity, from);
    }

    // ---------------------------------------------------------------- device settings

    /**
     * Key of the settings object in a "get set values" reply: storageSetBean, mixBean, spaBean or
     * tlxSetBean.
     */
    public static String getKeyByDeviceType(int deviceType) {
        // Types 1, 3 and 101 share storageSetBean; any number not listed, negatives included, gets
        // tlxSetBean, so a new device type needs a case here to read another key.
        switch (deviceType) {
            case 1:
            case 3:
            case 101:
                return "storageSetBean";
            case 4:
                return "mixBean";
            case 7:
                return "spaBean";
            default:
                return "tlxSetBean";
        }
    }

    /** The deviceTypeStr a register read takes for a device type of the settings screens. */
    public static String getDeviceTypeStrByItemType(int deviceType) {
        // Matches getKeyByDeviceType for 4 and 7; 19 gives "tlxh", and every other type, the
        // storage types included, reads as "tlx".
        switch (deviceType) {
            case 4:
                return "mix";
            case 7:
                return "spa";
            case 19:
                return "tlxh";
            default:
                return "tlx";
        }
    }

    public static void getDevcieSetValue(Context context, String sn, int kind, OnHandlerListener listener) {
        // The three getters differ only in the endpoint, and postSetValue does the rest; this
        // endpoint is read from a new Urlsutil instance, while the other two come from static
        // methods.
        postSetValue(context, new Urlsutil().postDeviceSetParams, sn, kind, listener);
    }

    public static void getDevcieSetValueSpa(Context context, String sn, int kind, OnHandlerListener listener) {
        postSetValue(context, Urlsutil.postSetParams_SPA3000(), sn, kind, listener);
    }

    public static void getDevcieSetValueTlx(Context context, String sn, int kind, OnHandlerListener listener) {
        postSetValue(context, Urlsutil.postTlxSetData(), sn, kind, listener);
    }

    private static void postSetValue(Context context, String url, String sn, int kind, OnHandlerListener listener) {
        // The progress dialog is shown before posting and both callbacks dismiss it, so it closes
        // on a reply and on a login error alike.
        Mydialog.Show(context);
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // kind is sent as its decimal text.
                params.put("serialNum", sn);
                params.put("kind", String.valueOf(kind));
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                // The listener gets the reply's "result" code (-1 when the key is missing or the
                // reply is not JSON) together with the raw reply.
                listener.handlerDeal(resultOf(json), json);
            }

            @Override
            public void LoginError(String str) {
                Mydialog.Dismiss();
                // A login error also reaches the listener, as -1 with the error text in place of a
                // reply.
                listener.handlerDeal(-1, str);
            }
        });
    }

    /** Reads a setting back from the device; the listener gets "result" (1 read) and the reply. */
    public static void newSetReadRegist(Context context, NewSetReadBean bean, OnHandlerListener listener) {
        PostUtil.post(Urlsutil.postReadDeviceParam(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // The bean is turned into JSON so that its fields can be read by name; Gson leaves
                // null fields out, so a null field takes the fallback given here.
                JSONObject b = beanJson(bean);
                params.put("serialNum", b.optString("serialNum"));
                params.put("paramId", b.optString("paramId"));
                // The field "devictTypeStr" is read first, and "deviceTypeStr" only when it is
                // missing.
                params.put("deviceTypeStr", b.optString("devictTypeStr", b.optString("deviceTypeStr")));
                // A missing start or end address is sent as "-1".
                params.put("startAddr", b.optString("startAddr", "-1"));
                params.put("endAddr", b.optString("endAddr", "-1"));
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                listener.handlerDeal(resultOf(json), json);
            }

            @Override
            public void LoginError(String str) {
                Mydialog.Dismiss();
                listener.handlerDeal(-1, str);
            }
        });
    }

    private static int resultOf(String json) {
        try {
            // optInt also reads a numeric string, so "result": "1" gives 1; a missing key gives
            // -1, and a reply that is not a JSON object lands in the catch and also gives -1.
            return new JSONObject(json).optInt("result", -1);
        } catch (Exception e) {
            return -1;
        }
    }

    private static JSONObject beanJson(Object bean) {
        try {
            // A null bean becomes the text "null", which is not an object, so the catch returns an
            // empty object and every later opt call takes its default.
            return new JSONObject(new Gson().toJson(bean));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    // ---------------------------------------------------------------- plant notes and statuses

    /** Adds the note that the plant's design power does not fit the power measured. */
    public static void setPowerErrNote(Context context, int realPower, List<TipViewBean> list) {
        // The note is added on every call, with no check of realPower, so two calls add two notes.
        TipViewBean bean = new TipViewBean();
        bean.setType(TipViewBean.TYPE_POWER);
        bean.setRealPower(realPower);
        list.add(bean);
    }

    /** Adds the note that the plant has no location when its latitude or longitude is missing. */
    public static void setLocationErrNote(Context context, Powerdata powerdata, List<TipViewBean> list) {
        // A latitude or longitude that is missing, empty, non-numeric or exactly 0 adds the note,
        // because isZero treats unreadable text as zero; "31.2" with "121.5" adds none.
        if (isZero(powerdata.getPlant_lat()) || isZero(powerdata.getPlant_lng())) {
            TipViewBean bean = new TipViewBean();
            bean.setType(TipViewBean.TYPE_LOCATION);
            list.add(bean);
        }
    }

    private static boolean isZero(String value) {
        try {
            // Null or unparseable text counts as zero.
            return Double.parseDouble(value) == 0;
        } catch (Exception e) {
            return true;
        }
    }

    /** Pump inverter (Yang) status: 0 waiting, 1 to 3 running, 4 fault, else offline. */
    public static int getInv1YangStatusTextResId(int status) {
        // The text and color methods split the statuses the same way and must stay in step: 2
        // gives Normal with oss_status_normal, while -1 or 5 gives Lost with inverter_lost.
        if (status == 0) return R.string.all_Waiting;
        if (status >= 1 && status <= 3) return R.string.all_Normal;
        if (status == 4) return R.string.all_Fault;
        return R.string.all_Lost;
    }

    public static int getInv1YangStatusTextColorResid(int status) {
        if (status == 0) return R.color.inverter_wait;
        if (status >= 1 && status <= 3) return R.color.oss_status_normal;
        if (status == 4) return R.color.oss_status_fault;
        return R.color.inverter_lost;
    }

    public static String getInv1YangStatusText(int status) {
        // Resolved with the application context, so the text follows that context's language.
        return ShineApplication.context.getString(getInv1YangStatusTextResId(status));
    }

    public static String getInv1YangStatusTextColor(int status) {
        return colorHex(getInv1YangStatusTextColorResid(status));
    }

    private static String colorHex(int colorRes) {
        // The mask drops the alpha byte and %06X pads to six uppercase hex digits: 0xFF0000FF
        // becomes "#0000FF".
        return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(ShineApplication.context, colorRes));
    }

    /** SPF5000 storage status into the title line: 0 standby, 3 fault, else running. */
    public static void setStorageSpf5kStatus(String status, TextView textView) {
        // Running is the default, so null and any status other than "0" or "3" show as normal.
        int text = R.string.all_Normal;
        int color = R.color.oss_status_normal;
        if ("0".equals(status)) {
            text = R.string.all_Standby;
            color = R.color.inverter_wait;
        } else if ("3".equals(status)) {
            text = R.string.all_Fault;
            color = R.color.oss_status_fault;
        }
        Context c = textView.getContext();
        // The label, the status color as hex and the status text go to MixUtil.setHtml as one
        // HtmlBean.
        textView.setText(MixUtil.setHtml(new HtmlBean(c.getString(R.string.m系统状态), colorHex(color), c.getString(text), "")));
    }

    /** Detail text of a storage unit: PV, battery, charge and discharge, load. */
    public static String storageDetial(StorageStatusBean bean) {
        // Reading the bean through its JSON lets missing fields fall back: getIntString turns ""
        // into "0" and num turns a missing key into 0. A ppv1 of 1234.6 prints "1235W" and a vBat
        // of 52.456 prints "52.46V"; the lines are separated by blank lines.
        JSONObject b = beanJson(bean);
        Context c = ShineApplication.context;
        return c.getString(R.string.m260光伏功率) + ":" + getIntString(b.optString("ppv1")) + "W/" + getIntString(b.optString("ppv2")) + "W\n\n"
                + c.getString(R.string.m电池电压) + ":" + double2String(num(b, "vBat"), 2) + "V\n\n"
                + c.getString(R.string.m265充电功率) + ":" + getIntString(b.optString("pCharge")) + "W\n\n"
                + c.getString(R.string.m266放电功率) + ":" + getIntString(b.optString("pDisCharge")) + "W\n\n"
                + c.getString(R.string.m211用电功率) + ":" + getIntString(b.optString("userLoad")) + "W";
    }

    /** Detail text of an SPF5000: battery, PV1, charge current, AC in and out, load. */
    public static String storageSpf5kDetial(StorageStatusBean bean) {
        // Gives the text of storageSpf6kDetial with devType 0.
        return storageSpf6kDetial(bean, 0);
    }

    public static String storageSpf6kDetial(StorageStatusBean bean, int devType) {
        JSONObject b = beanJson(bean);
        Context c = ShineApplication.context;
        // Voltages, currents and percentages are rounded to whole numbers by getIntString, while
        // battery voltage, frequencies and load keep two decimals through double2String, e.g. an
        // fAcInput of 49.987 prints "49.99Hz".
        return c.getString(R.string.m电池电压) + ":" + double2String(num(b, "vBat"), 2) + "V\n\n"
                + c.getString(R.string.m159PV1电压) + ":" + getIntString(b.optString("vPv1")) + "V\n\n"
                + c.getString(R.string.pv1_current) + ":" + getIntString(b.optString("iPv1")) + "A\n\n"
                + c.getString(R.string.m122总充电电流) + ":" + getIntString(b.optString("iTotal")) + "A\n\n"
                + c.getString(R.string.m123AC输入电压和频率) + ":" + getIntString(b.optString("vAcInput")) + "V/"
                + double2String(num(b, "fAcInput"), 2) + "Hz\n\n"
                + c.getString(R.string.m124AC输出电压和频率) + ":" + getIntString(b.optString("vAcOutput")) + "V/"
                + double2String(num(b, "fAcOutput"), 2) + "Hz\n\n"
                + c.getString(R.string.m负载功率) + ":" + double2String(num(b, "rateVA"), 2) + "VA/"
                + double2String(num(b, "loadPower"), 2) + "W\n\n"
                + c.getString(R.string.m126负载百分比) + ":" + getIntString(b.optString("loadPrecent")) + "%";
    }

    private static double num(JSONObject b, String key) {
        try {
            // A missing key reads as "0"; a value that is present but not numeric, JSON null
            // included, lands in the catch; both give 0.
            return Double.parseDouble(b.optString(key, "0"));
        } catch (Exception e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- charts: set-up

    /**
     * A line chart with the app's look. Its x values are minutes of the day, labelled "HH:mm" (the
     * callers' xType does not change that; a period chart's labels are set as its data is parsed).
     */
    public static void initLineChart(Context context, LineChart chart, int xType, String unit, boolean drawXGrid,
                                     int xGridColor, boolean drawYGrid, int yGridColor, boolean touch, int textColor,
                                     int xAxisColor, int yAxisColor, int highlightColor, boolean legend,
                                     int xTitle, int yTitle) {
        // initChart runs first, so the shared look is in place before this chart's touch, legend
        // and x formatter are set.
        initChart(context, chart, unit, drawXGrid, xGridColor, drawYGrid, yGridColor, textColor, xAxisColor, yAxisColor);
        chart.setTouchEnabled(touch);
        chart.getLegend().setEnabled(legend);
        // xFormatter(0) labels x as minutes of the day: 510 prints "08:30".
        chart.getXAxis().setValueFormatter(xFormatter(0));
    }

    public static void initBarChart(Context context, BarChart chart, String unit, boolean drawXGrid, int textColor,
                                    int xAxisColor, int yAxisColor, boolean drawYGrid, int yGridColor, boolean touch,
                                    int xGridColor, int highlightColor) {
        initChart(context, chart, unit, drawXGrid, xGridColor, drawYGrid, yGridColor, textColor, xAxisColor, yAxisColor);
        chart.setTouchEnabled(touch);
        // Bar charts never show a legend.
        chart.getLegend().setEnabled(false);
        // setFitBars pads the x axis by half a bar width so the first and last bars are not cut
        // off.
        chart.setFitBars(true);
        // Type 1 prints the x value as a whole number, e.g. day 15 as "15".
        chart.getXAxis().setValueFormatter(xFormatter(1));
    }

    /** A bar chart of labelCount days of energy. */
    public static void initBarChartEnergy(Context context, BarChart chart, String unit, boolean drawXGrid, int textColor,
                                          int xAxisColor, int yAxisColor, int labelCount, boolean drawYGrid,
                                          int yGridColor, boolean touch, int xGridColor, int highlightColor) {
        initBarChart(context, chart, unit, drawXGrid, textColor, xAxisColor, yAxisColor, drawYGrid, yGridColor, touch,
                xGridColor, highlightColor);
        // Sets the number of x labels the axis aims for.
        chart.getXAxis().setLabelCount(labelCount);
    }

    /** A bar chart whose y axis starts at 0. */
    public static void initBarChartY(Context context, BarChart chart, String unit, boolean drawXGrid, int textColor,
                                     int xAxisColor, int yAxisColor, boolean drawYGrid, int yGridColor, boolean touch,
                                     int xGridColor, int highlightColor) {
        initBarChart(context, chart, unit, drawXGrid, textColor, xAxisColor, yAxisColor, drawYGrid, yGridColor, touch,
                xGridColor, highlightColor);
        // Pins the lower end at 0, so the axis does not start just below the smallest bar.
        chart.getAxisLeft().setAxisMinimum(0f);
    }

    private static void initChart(Context context, BarLineChartBase<?> chart, String unit, boolean drawXGrid, int xGridColor,
                                  boolean drawYGrid, int yGridColor, int textColor, int xAxisColor, int yAxisColor) {
        // The unit is shown as the chart's description, which is hidden when the unit is null or
        // empty.
        chart.getDescription().setEnabled(!TextUtils.isEmpty(unit));
        chart.getDescription().setText(unit == null ? "" : unit);
        chart.setNoDataText(context.getString(R.string.all_data_inexistence));
        // With the right axis off, only the left axis carries values; y scaling is off, so a pinch
        // zooms only along x.
        chart.getAxisRight().setEnabled(false);
        chart.setScaleYEnabled(false);
        XAxis x = chart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(drawXGrid);
        // Every color argument is a resource id resolved by getColor; a raw ARGB int passed here
        // throws Resources.NotFoundException.
        x.setGridColor(getColor(context, xGridColor));
        x.setAxisLineColor(getColor(context, xAxisColor));
        x.setTextColor(getColor(context, textColor));
        YAxis y = chart.getAxisLeft();
        y.setDrawGridLines(drawYGrid);
        y.setGridColor(getColor(context, yGridColor));
        y.setAxisLineColor(getColor(context, yAxisColor));
        y.setTextColor(getColor(context, textColor));
    }

    private static ValueFormatter xFormatter(int xType) {
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Minutes times 60000 is a UTC instant on the epoch day, so sdf_hm prints the time
                // alone: 510 gives "08:30" and 1440 wraps to "00:00". Any other type truncates to
                // an int, so 3.9 prints "3".
                if (xType == 0) return sdf_hm.format(new Date((long) value * 60000L));
                return String.valueOf((int) value);
            }
        };
    }

    // ---------------------------------------------------------------- charts: data

    public static void setLineChartData(Context context, LineChart chart, List<? extends List<Entry>> list,
                                        int[] colors, int[] highlightColors, int count, int noteColor) {
        List<ILineDataSet> sets = new ArrayList<>();
        // Only the first count lists become data sets, fewer when list is shorter; each list is
        // copied, so later changes to the caller's list do not reach the chart.
        for (int i = 0; i < count && i < list.size(); i++) {
            LineDataSet set = new LineDataSet(new ArrayList<>(list.get(i)), "");
            // Colors repeat when there are more series than colors: with three colors, series 4
            // takes colors[1].
            set.setColor(getColor(context, colors[i % colors.length]));
            set.setHighLightColor(getColor(context, highlightColors[i % highlightColors.length]));
            set.setValueTextColor(getColor(context, noteColor));
            // Values over the points are hidden, so noteColor shows only if values are turned on.
            set.setDrawValues(false);
            set.setLineWidth(1.5f);
            sets.add(set);
        }
        chart.setData(new LineData(sets));
        chart.invalidate();
    }

    public static void setBarChartData(Context context, BarChart chart, List<? extends List<BarEntry>> list,
                                       int[] colors, int[] highlightColors, int count) {
        List<IBarDataSet> sets = new ArrayList<>();
        // Same count limit, copying and color cycling as setLineChartData.
        for (int i = 0; i < count && i < list.size(); i++) {
            BarDataSet set = new BarDataSet(new ArrayList<>(list.get(i)), "");
            set.setColor(getColor(context, colors[i % colors.length]));
            set.setHighLightColor(getColor(context, highlightColors[i % highlightColors.length]));
            set.setDrawValues(false);
            sets.add(set);
        }
        BarData data = new BarData(sets);
        if (sets.size() > 1) {
            // Group space and bar space make each group fill exactly one x unit: with two sets the
            // bar width is 0.8 / 2 - 0.02 = 0.38, and (0.38 + 0.02) * 2 + 0.2 = 1, so groups on
            // consecutive x values do not overlap.
            float groupSpace = 0.2f;
            float barSpace = 0.02f;
            data.setBarWidth((1f - groupSpace) / sets.size() - barSpace);
        }
        // The data is set before grouping, since groupBars works on the chart's data.
        chart.setData(data);
        // Starting at xMin - 0.5 centres each one-unit group on its own x value. The chart library
        // refuses to group fewer than two sets, and empty data has xMin above xMax, so both cases
        // keep the bars ungrouped.
        if (sets.size() > 1 && data.getXMin() <= data.getXMax()) chart.groupBars(data.getXMin() - 0.5f, 0.2f, 0.02f);
        chart.invalidate();
    }

    /** Bars of two series side by side (this year and the last). */
    public static void setBarChart2Data(Context context, BarChart chart, List<? extends List<BarEntry>> list, int count,
                                        int[] colors, int[] highlightColors) {
        // count comes before the colors here, unlike in setBarChartData.
        setBarChartData(context, chart, list, colors, highlightColors, count);
    }

    /**
     * The four line parsers all append through fill with bar false; points are added and never
     * replaced, so a caller that reuses its lists must clear them before each load, or the points
     * are doubled.
     */
    public static List<ArrayList<Entry>> parseLineChart1Data(List<ArrayList<Entry>> list, JSONObject json, int count) {
        fill(list, json, false);
        return list;
    }

    /** Curve whose keys carry a date before the time ("yyyy-MM-dd HH:mm"); x is the time of day. */
    public static List<ArrayList<Entry>> parseLineChart1DataHm(List<ArrayList<Entry>> list, JSONObject json, int count) {
        // keyToX reads only the last five characters of a key with a colon, so the date in front
        // is skipped.
        fill(list, json, false);
        return list;
    }

    public static ArrayList<Entry> parseLineChart1Data2(ArrayList<Entry> list, JSONObject json) {
        // The caller's list becomes series 0; further series from arrays or named objects go into
        // the temporary outer list and are not returned.
        List<ArrayList<Entry>> lists = new ArrayList<>();
        lists.add(list);
        fill(lists, json, false);
        return list;
    }

    public static List<ArrayList<Entry>> parseLineChartData(List<ArrayList<Entry>> list, JSONObject json, int count) {
        fill(list, json, false);
        return list;
    }

    /*
     * A plant home's energy chart: the reply (or its obj) holds "chartData", a day as one record of
     * named powers per time ({"HH:mm": {"ppv": ..}}), a period as one array per name ({"charge": [..]}).
     * Each caller's series, in its legend's order (the TLX-H home's parsers name the same fields).
     */
    private static final String[] MIX_LINE = {"ppv", "sysOut", "userLoad", "pacToUser", "pacToGrid", "chargePower"};
    /**
     * The index of a name in these arrays is the series index in the caller's list, and so its
     * color and legend slot; the bar arrays name the period arrays under chartData.
     */
    private static final String[] MIX_BAR = {"charge", "acCharge", "eac", "epv3", "pacToGrid", "echarge"};
    /**
     * Same names as MIX_LINE, but with chargePower and pacToGrid swapped, so those two series
     * trade indexes 4 and 5.
     */
    private static final String[] TLXH_LINE = {"ppv", "sysOut", "userLoad", "pacToUser", "chargePower", "pacToGrid"};
    /**
     * Likewise, echarge and pacToGrid trade indexes 4 and 5 against MIX_BAR.
     */
    private static final String[] TLXH_BAR = {"charge", "acCharge", "eac", "epv3", "echarge", "pacToGrid"};
    private static final String[] AMMETER_LINE = {"ppv", "sysOut", "userLoad", "pacToGrid"};
    private static final String[] AMMETER_BAR = {"charge", "pself", "pacToGrid"};

    /** The storage overview's series are the record's own fields, in their order. */
    public static List<ArrayList<Entry>> parseLineChartDataMix(LineChart chart, List<ArrayList<Entry>> list, JSONObject json, String dateType) {
        // null names make fillChartData read each record's own keys.
        return parseLine(chart, list, json, dateType, null);
    }

    public static List<ArrayList<Entry>> parseLineChartDataMixV2(LineChart chart, List<ArrayList<Entry>> list, JSONObject json, String dateType) {
        return parseLine(chart, list, json, dateType, MIX_LINE);
    }

    public static List<ArrayList<Entry>> parseLineChartDataTLXH(LineChart chart, List<ArrayList<Entry>> list, JSONObject json, String dateType) {
        return parseLine(chart, list, json, dateType, TLXH_LINE);
    }

    public static List<ArrayList<Entry>> parseLineChartDataAmmter(LineChart chart, List<ArrayList<Entry>> list, JSONObject json, String dateType) {
        return parseLine(chart, list, json, dateType, AMMETER_LINE);
    }

    private static List<ArrayList<Entry>> parseLine(LineChart chart, List<ArrayList<Entry>> list, JSONObject json, String dateType, String[] names) {
        // The formatter follows dateType: "0", or any text that is not a number, gives "HH:mm"
        // labels; any other number gives whole numbers.
        chart.getXAxis().setValueFormatter(xFormatter(parseInt(dateType)));
        // A line's x is the minute of its key whatever dateType is; only the bar branch uses type
        // 3.
        fillChartData(list, json, names, false, parseInt(dateType));
        return list;
    }

    public static List<List<BarEntry>> parseBarChart1Data(List<List<BarEntry>> list, JSONObject json, int count) {
        // The bar parsers append BarEntry points through fill with bar true, so reused lists must
        // likewise be cleared first.
        fill(list, json, true);
        return list;
    }

    /** Bars of one day ("date") or of the chart's period; type is the period (1 day, 2 month ...). */
    public static List<List<BarEntry>> parseBarChart1DataType(List<List<BarEntry>> list, JSONObject json, int count,
                                                              String date, int type) {
        fill(list, json, true);
        return list;
    }

    public static List<List<BarEntry>> parseBarChartCountData(List<List<BarEntry>> list, JSONObject json, int count) {
        fill(list, json, true);
        return list;
    }

    public static List<ArrayList<BarEntry>> parseBarChartDataMix(BarChart chart, List<ArrayList<BarEntry>> list, JSONObject json, String dateType) {
        // With null names, the bar series follow the order of chartData's own keys.
        return parseBar(chart, list, json, dateType, null);
    }

    public static List<ArrayList<BarEntry>> parseBarChartDataMix5(BarChart chart, List<ArrayList<BarEntry>> list, JSONObject json, String dateType) {
        return parseBar(chart, list, json, dateType, MIX_BAR);
    }

    public static List<ArrayList<BarEntry>> parseBarChartDataTLXH(BarChart chart, List<ArrayList<BarEntry>> list, JSONObject json, String dateType) {
        return parseBar(chart, list, json, dateType, TLXH_BAR);
    }

    public static List<ArrayList<BarEntry>> parseBarChartDataAmmeter(BarChart chart, List<ArrayList<BarEntry>> list, JSONObject json, String dateType) {
        return parseBar(chart, list, json, dateType, AMMETER_BAR);
    }

    public static List<ArrayList<BarEntry>> parseBarChartDataAmmeter2(BarChart chart, List<ArrayList<BarEntry>> list, JSONObject json, String dateType) {
        return parseBar(chart, list, json, dateType, null);
    }

    private static List<ArrayList<BarEntry>> parseBar(BarChart chart, List<ArrayList<BarEntry>> list, JSONObject json, String dateType, String[] names) {
        chart.getXAxis().setValueFormatter(xFormatter(parseInt(dateType)));
        fillChartData(list, json, names, true, parseInt(dateType));
        return list;
    }

    /**
     * Fills the series from the json's "chartData" (see MIX_LINE): a line's x is the minute of the
     * day, a bar's the day of the month, the month, or the year (type 3, the last bar this year).
     * Without names the series are the fields of the first record or the arrays, in their order.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void fillChartData(List lists, JSONObject json, String[] names, boolean bar, int dateType) {
        JSONObject data = json == null ? null : json.optJSONObject("chartData");
        // Without chartData, the lists are left as they were.
        if (data == null) return;
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = data.keys(); it.hasNext(); ) keys.add(it.next());
        if (!bar) {
            // The record keys are sorted by their minute so the line runs left to right; a key
            // that cannot be read sorts as 0.
            keys.sort((a, b) -> Float.compare(keyToX(a, 0), keyToX(b, 0)));
            for (String key : keys) {
                JSONObject record = data.optJSONObject(key);
                // Values that are not records are skipped.
                if (record == null) continue;
                List<String> fields = new ArrayList<>();
                if (names != null) {
                    Collections.addAll(fields, names);
                } else {
                    // Without names, each record supplies its own field list, so series i is the
                    // i-th field of that record.
                    for (Iterator<String> it = record.keys(); it.hasNext(); ) fields.add(it.next());
                }
                // A field the record lacks plots as 0, which keeps every series the same length:
                // {"08:30": {"ppv": 120}} under MIX_LINE gives (510, 120) in series 0 and (510, 0)
                // in series 1 to 5.
                for (int i = 0; i < fields.size(); i++) series(lists, i).add(new Entry(keyToX(key, 0), (float) record.optDouble(fields.get(i), 0)));
            }
            return;
        }
        // Period keys are left unsorted; each named array is one series.
        List<String> fields = names != null ? Arrays.asList(names) : keys;
        for (int i = 0; i < fields.size(); i++) {
            JSONArray values = data.optJSONArray(fields.get(i));
            // The series is created before the null check, so a missing array still holds its
            // index and the later series keep their colors.
            List series = series(lists, i);
            if (values == null) continue;
            // For type 3 the bars end at the current year: five values start at this year minus 4.
            // Other types number the bars from 1, as days or months.
            int first = dateType == 3 ? Calendar.getInstance().get(Calendar.YEAR) - values.length() + 1 : 1;
            // Non-numeric elements plot as 0.
            for (int j = 0; j < values.length(); j++) series.add(new BarEntry(first + j, (float) values.optDouble(j, 0)));
        }
    }

    /** Copies of the series without their trailing zero points (times still to come), at least keep each. */
    public static List<ArrayList<Entry>> removeDataLineChart(List<ArrayList<Entry>> list, int keep) {
        List<ArrayList<Entry>> out = new ArrayList<>();
        for (ArrayList<Entry> series : list) {
            // Walks back from the end over points whose y is exactly 0, but stops at keep: ten
            // points whose last four are zero leave six with keep 3; all zeros leave three; a keep
            // above the size removes nothing.
            int end = series.size();
            while (end > keep && series.get(end - 1).getY() == 0) end--;
            // Each series is copied, so the input lists stay unchanged.
            out.add(new ArrayList<>(series.subList(0, end)));
        }
        return out;
    }

    private static int parseInt(String s) {
        // Null or non-numeric text gives 0, the "HH:mm" type.
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Fills the series from chart data: {x: value}, {x: [value per series]}, or {name: {x: value}}
     * (one series per name). Missing series lists are added.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void fill(List lists, JSONObject json, boolean bar) {
        if (json == null) return;
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) keys.add(it.next());
        // The data counts as named only when there is at least one key and every value is an
        // object; a single value that is not an object makes all keys x keys.
        boolean named = !keys.isEmpty();
        for (String k : keys) named &= json.opt(k) instanceof JSONObject;
        if (named) {
            for (int i = 0; i < keys.size(); i++) {
                // Each name fills series i through a one-element list, so the inner {x: value}
                // fills just that series; any further series that an inner array would add stay in
                // the temporary list.
                List<List> one = new ArrayList<>();
                one.add(series(lists, i));
                fill(one, json.optJSONObject(keys.get(i)), bar);
            }
            return;
        }
        // Keys are sorted by x so the points run left to right; unreadable keys sort as 0.
        keys.sort((a, b) -> Float.compare(keyToX(a, 0), keyToX(b, 0)));
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            // An unreadable key takes its position after sorting as its x.
            float x = keyToX(key, i);
            Object v = json.opt(key);
            if (v instanceof JSONArray) {
                JSONArray arr = (JSONArray) v;
                // Element s of an array value goes to series s: {"08:00": [1, 2], "07:30": [3, 4]}
                // sorts 07:30 (x 450) first, so series 0 gets (450, 3), (480, 1) and series 1 gets
                // (450, 4), (480, 2).
                for (int s = 0; s < arr.length(); s++) series(lists, s).add(entry(x, (float) arr.optDouble(s, 0), bar));
            } else {
                float y;
                try {
                    // A scalar is read through its text, so numeric strings work; JSON null, an
                    // object among scalars, or any other text plots as 0.
                    y = Float.parseFloat(String.valueOf(v));
                } catch (Exception e) {
                    y = 0;
                }
                series(lists, 0).add(entry(x, y, bar));
            }
        }
    }

    /**
     * Grows the outer list with empty lists until index i exists, so callers may pass an empty
     * outer list; raw types let one method serve both Entry and BarEntry lists.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List series(List lists, int i) {
        while (lists.size() <= i) lists.add(new ArrayList<>());
        return (List) lists.get(i);
    }

    private static Entry entry(float x, float y, boolean bar) {
        // BarEntry extends Entry, so both kinds fit the raw series lists.
        return bar ? new BarEntry(x, y) : new Entry(x, y);
    }

    /** x of a chart key: minutes of the day for "HH:mm", the day for a date, the month for "yyyy-MM". */
    private static float keyToX(String key, int index) {
        try {
            // A colon means a time: only the last five characters are parsed, so "yyyy-MM-dd
            // HH:mm" and "HH:mm" give the same x, e.g. "12:45" is 765.
            if (key.contains(":")) {
                return sdf_hm.parse(key.substring(Math.max(0, key.length() - 5))).getTime() / 60000f;
            }
            String[] parts = key.split("-");
            // Three dash-separated parts read the day, so a yyyy-MM-dd key ending in 05 gives 5;
            // two parts read the month; otherwise the key itself must be a number.
            if (parts.length == 3) return Integer.parseInt(parts[2]);
            if (parts.length == 2) return Integer.parseInt(parts[1]);
            return Float.parseFloat(key);
        } catch (Exception e) {
            // Anything unreadable takes the fallback index.
            return index;
        }
    }
}
