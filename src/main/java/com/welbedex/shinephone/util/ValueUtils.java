/*
 * Static helpers that turn raw numbers and strings into display text or checks: a rating mapped to
 * one of five satisfaction strings, capped percentages, number and time formatting, grid and
 * battery status labels built from Android string resources, a parser for '&'-separated RS485
 * device records, a numeric range checker and an overlap test for time plans. The class has no
 * fields, so the methods share no state and can be called in any order; where a Context is passed
 * it is used only to resolve string resources.
 */
package com.welbedex.shinephone.util;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.Rs485Device;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * <p>Describe : 数据处理
 */
public class ValueUtils {

    /**
     * The rating is doubled before banding, so each band covers half a unit of input (up to 1, 2,
     * 3, 4, then above); e.g. 2.5 becomes 5 and selects R.string.一般.
     */
    public static String getCommentDes(Context context, float number) {
        float value = number * 2;
        String str;
        if (value <= 2) {
            str = context.getString(R.string.很不满意);
        } else if (value <= 4) {
            str = context.getString(R.string.不满意);
        } else if (value <= 6) {
            str = context.getString(R.string.一般);
        } else if (value <= 8) {
            str = context.getString(R.string.满意);
        } else {
            str = context.getString(R.string.非常满意);
        }
        return str;
    }

    /**
     * 计算百分比，最大为100
     * @param total
     * @param power
     * @return
     */
    public static float mathPercent(float total,float power){
        // A zero or negative total returns 0, which also avoids dividing by zero; power above
        // total is capped, e.g. total 400 with power 150 gives 37.5, with power 500 gives 100.
        // Negative power is not clamped.
        if(total > 0){
            float percent = power*100f/total;
            if(percent >= 100){
                percent = 100;
            }
            // The percent is passed through MyUtils.double2String with 2 and parsed back, so the
            // result is whatever that string holds as a float.
            String tempPercent = MyUtils.double2String(percent,2);
            return Float.parseFloat(tempPercent);
        }
        return 0;
    }

    //判断值是否在范围内
    public static boolean valueIsRang(String mixMax, String value) {
        // Returns true when the spec is empty, holds characters other than digits, '-', '.',
        // commas, spaces, brackets or parentheses, or anything fails to parse; false comes only
        // from a value outside every segment.
        if (!TextUtils.isEmpty(mixMax)) {
            //验证是否数值范围
            Pattern pattern = Pattern.compile("[-0-9.\\[,\\]\\(\\) ]*");
            if (pattern.matcher(mixMax).matches()) {
                // Space-separated segments are OR-ed: a lone number must match exactly, a 'lo,hi'
                // pair is checked against its brackets. For spec '[0,100] 200', value 150 fails
                // both segments (150 > 100, 150 != 200) and gives false, while 200 returns true on
                // the second.
                String[] strs = mixMax.split(" ");
                try {
                    float num = Float.parseFloat(value);
                    boolean flag = true;
                    for (String str : strs) {
                        String[] split = str.split(",");
                        String min = split[0].replace("(", "").replace("[", "").replace(")", "").replace("]", "");
                        if (split.length == 1) {
                            if (Float.parseFloat(min) != num) {
                                flag = false;
                            } else {
                                return true;
                            }
                        }else {
                            String max = split[1].replace("(", "").replace("[", "").replace(")", "").replace("]", "");
                            boolean f1 = false;
                            boolean f2 = false;
                            boolean f3 = false;
                            //下边界：( 不含边界，[ 含边界
                            if (str.startsWith("(")) {
                                    // f1 marks the value as below the lower bound; '(' also
                                    // rejects a value equal to min, '[' accepts it.
                                    f1 = num <= Float.parseFloat(min);
                            }else if (str.startsWith("[")) {
                                f1 = num < Float.parseFloat(min);
                            }
                            //上边界：) 不含边界，] 含边界
                            if (str.endsWith(")")) {
                                // f2 marks the value as above the upper bound; ')' also rejects a
                                // value equal to max, ']' accepts it.
                                f2 = num >= Float.parseFloat(max);
                            }else if (str.endsWith("]")) {
                                f2 = num > Float.parseFloat(max);
                            }
                            // A pair without brackets leaves both flags false, so '0,100' accepts
                            // any number.
                            if (f1 || f2 || f3) {
                                flag = false;
                            }else {
                                return true;
                            }
                        }
                    }
                    return flag;

                } catch (Exception e) {
                    // A value or bound that cannot be parsed, or a segment missing its number, is
                    // treated as in range.
                    return true;
                }
            }
        }
        return true;
    }


    /**
     * double 保留2位小数
     * @param value
     * @return
     */
    public static String formatDouble(double value){
        return formatDouble(value, 2);
    }

    /**
     * double 保留两位小数
     * @param value  double
     * @param dot    第几位小数
     * @return
     */
    public static String formatDouble(double value, int dot){
        // The pattern is '0.' plus dot '#' characters, so trailing zeros are dropped: 3.14159
        // gives '3.14', 2.5 gives '2.5', 4.0 gives '4'. Symbols come from the default locale, so
        // the separator may be a comma.
        StringBuilder builder = new StringBuilder("0.");
        for (int i = 0; i < dot; i++) {
            builder.append("#");
        }
        DecimalFormat decimalFormat = new DecimalFormat(builder.toString());//格式化小数
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(value);
    }
    /**
     * double 保留两位小数 以点分割
     * @param value  double
     * @param dot    第几位小数
     * @return
     */
    public static String formatDoubleDot(double value, int dot){
        StringBuilder builder = new StringBuilder("0.");
        for (int i = 0; i < dot; i++) {
            builder.append("#");
        }
        // Locale.US symbols keep '.' as the separator whatever the device locale, unlike
        // formatDouble.
        DecimalFormat decimalFormat = new DecimalFormat(builder.toString(), DecimalFormatSymbols.getInstance(Locale.US));//格式化小数
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(value);
    }
    /**
     * double 保留两位小数 以点分割
     * @param value  double
     * @return
     */
    public static String formatDoubleDot(double value){
        return formatDoubleDot(value, 2);
    }

    /**
     * 格式化时间
     *
     * @param timeStr
     * @return
     */
    public static String formatTime(String timeStr) {

        // '9:5' becomes '09:05'; any part count other than two throws IllegalArgumentException,
        // and a non-numeric part throws NumberFormatException from parseInt.
        String[] timeParts = timeStr.split(":");
        if (timeParts.length != 2) {
            throw new IllegalArgumentException("Invalid time format. Expected format: HH:mm");
        }

        int hour = Integer.parseInt(timeParts[0]);
        int minute = Integer.parseInt(timeParts[1]);

        String tmpHour = String.format("%02d", hour);
        String tmpMinute = String.format("%02d", minute);
        return tmpHour + ":" + tmpMinute;
    }

    public static float roundDoubleScale(float value, int scale) {
        // The BigDecimal holds the exact binary value of the float, is rounded HALF_UP at the
        // given scale and narrowed back, giving the float nearest the rounded decimal, e.g. 1.236f
        // at scale 2 gives 1.24f.
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }

    public static String getGridStatus(Context context,String grid_mode) {
        // Only the exact string "0" counts as grid-connected; null or any other value yields
        // off_grid. The result is the state label, a colon and that text.
        String onGridType = "";
        //并离网状态
        if ("0".equals(grid_mode)) {
            onGridType = context.getString(R.string.grid_connection);
        } else {
            onGridType = context.getString(R.string.off_grid);
        }
        String typeStr = context.getString(R.string.connected_off_grid_state) + ":" + onGridType;
        return typeStr;
    }

    /**
     * 电池状态：低8位为工作状态，高8位为充放电状态
     * @param batterySatus
     * @return
     */
    public static String getBatStatus(Context context,String batterySatus) {
        if(TextUtils.isEmpty(batterySatus)){
            return "";
        }
        // Non-numeric input throws NumberFormatException. Example: 258 (0x0102) has low byte 2 and
        // high byte 1, selecting the all_Fault and m558充电 strings; codes outside the cases leave
        // that part empty.
        int status = Integer.parseInt(batterySatus);
        int low_byte = status & 0xFF; // 低8位
        int high_byte = (status >> 8) & 0xFF; // 高8位

        String b1str = "";
        String b2str = "";
        switch (low_byte) {
            case 0:
                b1str = context.getString(R.string.all_Waiting);
                break;
            case 1:
                b1str = context.getString(R.string.all_Normal);
                break;
            case 2:
                b1str = context.getString(R.string.all_Fault);
                break;
            case 3:
                b1str = context.getString(R.string.m1215升级_ios);
                break;
            default:
                break;
        }
        switch (high_byte) {
            case 1:
                b2str = context.getString(R.string.m558充电);
                break;
            case 2:
                b2str = context.getString(R.string.m559放电);
                break;
            default:
                break;
        }
        // With exactly one part known only that part follows the colon; with both known, or
        // neither, the parts are joined by '-', so two unknown bytes give the label, a colon and a
        // lone '-'.
        if (TextUtils.isEmpty(b2str) && !TextUtils.isEmpty(b1str)) {
            return context.getString(R.string.bat_status) + ":" + b1str;
        }
        if (TextUtils.isEmpty(b1str) && !TextUtils.isEmpty(b2str)) {
            return context.getString(R.string.bat_status) + ":" + b2str;
        }

        return context.getString(R.string.bat_status) + ":" + b1str+"-"+b2str;
    }

    //已添加485设备 0-0-5-11-0355-1-Welbedex SPMT Three&0-0-6-61-0444-1-Welbedex SPA TL3-S
    public static List<Rs485Device> parseAddedRs485Devices(String str) {
        List<Rs485Device> rs485Devices = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            // Everything up to and including the first '&' is skipped; without '&', indexOf gives
            // -1 and the whole string is kept. With the sample above only the second record,
            // starting '0-0-6-61', is parsed.
            String tempStr = str.substring(str.indexOf("&") + 1);
            if (!TextUtils.isEmpty(tempStr)) {
                final String[] allAddedDevices = tempStr.contains("&") ? tempStr.split("&") : new String[]{tempStr};

                for (String string : allAddedDevices) {
                    Rs485Device rs485Device = new Rs485Device();
                    // Records without '-' are skipped; one with fewer than six fields throws
                    // ArrayIndexOutOfBoundsException. Fields after the sixth are not stored.
                    if (string.contains("-")) {
                        String[] device = string.split("-");
                        //devAddr 0
                        //channel485  0
                        //devType 5
                        //_485Address 11
                        //sn  0355
                        //devConnetState  1
                        //deviceName  Welbedex SPMT Three
                        rs485Device.devAddr = device[0];
                        rs485Device.channel485 = device[1];
                        rs485Device.devType = device[2];
                        rs485Device._485Address = device[3];
                        rs485Device.sn = device[4];
                        rs485Device.devConnetState = device[5];
                        rs485Devices.add(rs485Device);
                    }
                }
            }
        }
        return rs485Devices;
    }

    //比较计划是否重叠
    public static boolean timeRepeat(int aStartTime,int aEndTime,int bStartTime,int bEndTime){
        // Endpoints are inclusive, so plans that only touch count as overlapping: a 60-120 and b
        // 120-180 give true because aEnd lies in b; the last two tests catch b lying wholly inside
        // a.
        return  aStartTime>=bStartTime && aStartTime<=bEndTime || aEndTime>=bStartTime && aEndTime<=bEndTime ||bStartTime>=aStartTime && bStartTime<=aEndTime ||bEndTime>=aStartTime && bEndTime<=aEndTime;
    }
}
