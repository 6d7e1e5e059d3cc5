package com.welbedex.shinephone.util.smarthome;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.welbedex.common.utils.MD5andKL;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.internet.TokenManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Smart home and EV charger helpers: the account the smart-home and charger servers know, the
 * charger login token, input checks, and the byte work of the charger's local (hotspot) protocol.
 */
public class SmartHomeUtil {
    /** The key every charger knows, used until the app's own key is agreed at connect. */
    public static final byte[] commonkeys = {0x5A, (byte) 0xA5, 0x3C, (byte) 0xC3};

    private static final Pattern IP = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)$");

    public interface OnDateSelectedListener {
        void onSelected(String date);
    }

    // ---------------------------------------------------------------- account

    /** The logged-in account name ("" before login). */
    public static String getUserName() {
        if (Cons.userBean != null && !TextUtils.isEmpty(Cons.userBean.getAccountName())) {
            return Cons.userBean.getAccountName();
        }
        if (Cons.ossUserBean != null && Cons.ossUserBean.getJobId() != null) return Cons.ossUserBean.getJobId();
        LoginHistoryBean user = ShineApplication.getInstance().getUserBean();
        return user == null || user.getUsername() == null ? "" : user.getUsername();
    }

    /** The smart-home servers identify the user by the account name. */
    public static String getUserId() {
        return getUserName();
    }

    /** The account the charger server knows. */
    public static String getChargingUserName() {
        return getUserName();
    }

    public static String getTuyaBrowseAccount() {
        return SmartHomeConstant.getTuyaDemo();
    }

    /** The user's country without spaces, e.g. "UnitedStates" ("" when unknown). */
    public static String getCountryName() {
        String country = Cons.userBean == null ? null : Cons.userBean.getCounrty();
        return country == null ? "" : country.replace(" ", "");
    }

    public static String getChargeUrl() {
        return SmartHomeUrlUtil.getChagerServer();
    }

    /** Logs in to the charger server and keeps its token (TokenManager). */
    public static void chargeUser(String cmd, Context context, String userName, String password) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("cmd", cmd);
        json.put("userId", userName);
        json.put("password", MD5andKL.encryptPassword(password == null ? "" : password));
        json.put("lan", MyUtils.getLanguage(context));
        PostUtil.postByJson(SmartHomeUrlUtil.chargeUser(), json.toString(), new PostJsonListener() {
            @Override
            public void success(String result) {
                try {
                    TokenManager.saveToken(context, new JSONObject(result).optString("token", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String code) {
            }
        });
    }

    /** Logs in to the charger server again with the remembered account (its token ran out). */
    public static void loginCharge(Context context) {
        LoginHistoryBean user = ShineApplication.getInstance().getUserBean();
        if (user == null) return;
        try {
            chargeUser("shineLogin", context, getChargingUserName(), user.getPwd());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- text and input checks

    public static String mapToJsonString(Map map) {
        return new Gson().toJson(map);
    }

    public static double divide(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** "120" becomes "1_2_0": one load number per character. */
    public static String insertChart(String priority) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < priority.length(); i++) {
            if (i > 0) sb.append('_');
            sb.append(priority.charAt(i));
        }
        return sb.toString();
    }

    /** "A" to "Z", the letters of a charger's guns. */
    public static List<String> getLetter() {
        List<String> letters = new ArrayList<>();
        for (char c = 'A'; c <= 'Z'; c++) letters.add(String.valueOf(c));
        return letters;
    }

    /** Monday to Sunday. */
    public static List<String> getWeeks(Context context) {
        int[] ids = {R.string.m386周一, R.string.m387周二, R.string.m388周三, R.string.m389周四, R.string.m390周五,
                R.string.m391周六, R.string.m392周日};
        List<String> weeks = new ArrayList<>();
        for (int id : ids) weeks.add(context.getString(id));
        return weeks;
    }

    /** The days of a repeat rule (seven 0/1 flags from Monday), e.g. "Monday,Friday", or "Every day". */
    public static String getWeekByLoop(Context context, String loop) {
        String flags = loop == null ? "" : loop.replaceAll("[^01]", "");
        if (flags.length() > 7) flags = flags.substring(flags.length() - 7);
        if ("1111111".equals(flags)) return context.getString(R.string.m186每天);
        List<String> weeks = getWeeks(context);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < flags.length(); i++) {
            if (flags.charAt(i) == '1') sb.append(sb.length() > 0 ? "," : "").append(weeks.get(i));
        }
        return sb.toString();
    }

    /** Time zones a charger takes: "GMT-12" to "GMT+14". */
    public static List<String> getZones() {
        List<String> zones = new ArrayList<>();
        for (int i = -12; i <= 14; i++) zones.add("GMT" + (i >= 0 ? "+" : "") + i);
        return zones;
    }

    /** Picks a day ("yyyy-MM-dd"), starting at date. */
    public static void showTimepickViews(Context context, String date, OnDateSelectedListener listener) {
        Calendar c = Calendar.getInstance();
        long time = MyUtils.dataToTimetamps("yyyy-MM-dd", date);
        if (time > 0) c.setTimeInMillis(time);
        new DatePickerDialog(context, (view, y, m, d) -> listener.onSelected(String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static boolean isboolIp(String text) {
        return text != null && IP.matcher(text).matches();
    }

    public static boolean isLetterDigit(String text) {
        return text != null && text.matches("[A-Za-z0-9]+");
    }

    /** Letters, digits and colons (MAC addresses, card PINs). */
    public static boolean isLetterDigit2(String text) {
        return text != null && text.matches("[A-Za-z0-9:]+");
    }

    /** Printable ASCII only (what a Wi-Fi name or password may hold here). */
    public static boolean isWiFiLetter(String text) {
        return text != null && text.matches("[\\x20-\\x7E]+");
    }

    public static boolean isNumberiZidai(String text) {
        return text != null && text.matches("\\d+");
    }

    public static boolean isNumeric(String text) {
        return text != null && text.matches("-?\\d+(\\.\\d+)?");
    }

    public static boolean isEmail(String text) {
        return MyUtils.regexCheckEmail(text);
    }

    public static boolean isPhone(String text) {
        return text != null && text.matches("\\+?\\d{6,15}");
    }

    /** The text holds a character a datalogger password may not have ("%"). */
    public static boolean specificSymbol(String text) {
        return text != null && text.contains("%");
    }

    /** The charger hotspot password from the server's configWord (Base64). */
    public static String getDescodePassword(String configWord) {
        if (TextUtils.isEmpty(configWord)) return "";
        try {
            return new String(Base64.decode(configWord, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return configWord;
        }
    }

    // ---------------------------------------------------------------- charger protocol bytes

    /** A new random 4-byte key. */
    public static byte[] createKey() {
        byte[] key = new byte[commonkeys.length];
        new SecureRandom().nextBytes(key);
        return key;
    }

    /** XOR with the key, repeated; the same call encodes and decodes. */
    public static byte[] decodeKey(byte[] data, byte[] key) {
        if (data == null || key == null || key.length == 0) return data;
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) out[i] = (byte) (data[i] ^ key[i % key.length]);
        return out;
    }

    /** Sum of a frame's bytes before its checksum and end byte (the last two), low 8 bits. */
    public static byte getCheckSum(byte[] frame) {
        int sum = 0;
        for (int i = 0; i < frame.length - 2; i++) sum += frame[i];
        return (byte) sum;
    }

    /** A parameter unit of a charger frame: number and data length (two bytes each, low first), data. */
    public static byte[] createDataUnit(com.welbedex.shinephone.server.bean.smarthome.WiFiRequestMsgBean.Numbers number, byte[] data) {
        byte[] unit = new byte[4 + data.length];
        System.arraycopy(int2ByteReverse(number.numberInt), 0, unit, 0, 2);
        System.arraycopy(int2ByteReverse(data.length), 0, unit, 2, 2);
        System.arraycopy(data, 0, unit, 4, data.length);
        return unit;
    }

    /** Two bytes, low byte first. */
    public static byte[] int2ByteReverse(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    /** Two bytes, high byte first, as an unsigned value. */
    public static int twoByte2Int(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }

    /** Big-endian unsigned value of the bytes. */
    public static int byte2Int(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) value = (value << 8) | (b & 0xFF);
        return value;
    }

    /** Chargers from protocol version 10 on take the 0x40/0x41 settings frames. */
    public static boolean isSupport4041(int protocolVersion) {
        return protocolVersion >= 10;
    }

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    /** Text of a zero-padded byte field. */
    public static String ByteToString(byte[] bytes) {
        if (bytes == null) return "";
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) end++;
        return new String(Arrays.copyOf(bytes, end), StandardCharsets.UTF_8).trim();
    }

    public static String bytetoString(byte[] bytes) {
        return ByteToString(bytes);
    }

    // ---------------------------------------------------------------- charts

    /** Bars of several series, each named by its label. */
    public static void setManyBarChartData(Context context, BarChart chart, List list, int[] colors, int[] highlightColors,
                                           int count, String[] labels) {
        MyUtils.setBarChartData(context, chart, (List<List<BarEntry>>) list, colors, highlightColors, count);
        BarData data = chart.getData();
        if (data == null || labels == null) return;
        List<IBarDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size() && i < labels.length; i++) {
            ((com.github.mikephil.charting.data.BarDataSet) sets.get(i)).setLabel(labels[i]);
        }
    }
}
