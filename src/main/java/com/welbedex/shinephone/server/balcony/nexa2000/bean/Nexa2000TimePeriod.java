/*
 * Holds one Nexa2000 time segment: work mode, start and end times, load power and the days it
 * repeats, plus the text the screens show for them. parse fills an instance from a JSON object
 * with one entry, where the key becomes the id and the value is an underscore-separated string.
 * newDefaultInstance gives an empty instance that callers then fill through the setters. Until
 * both times are set, the getShow and getDefault methods fall back to 00:00 and 23:59. The repeat
 * string is both split into and rebuilt from a list of day codes.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.bean;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class Nexa2000TimePeriod implements Serializable {

    /**
     * Int codes kept in selectWorkMode and in the first field of the parsed string.
     * getWorkModeText maps each one to a label and any other value to an empty string.
     */
    public @interface WorkMode {
        /**
         * 负载优先
         */
        int LOAD_FIRST = 0;
        /**
         * 电池优先
         */
        int BATTERY_FIRST = 1;
        /**
         * 智能自用
         */
        int SMART_SELF_USE = 2;
        /**
         * 智能计划
         */
        int VPP = 3;
    }

    private int selectWorkMode = WorkMode.LOAD_FIRST;// 工作模式
    /**
     * A null hour means no time has been entered, and getStartTime and getEndTime then return
     * null. The number after the colon is kept in the Second field, and getTimeMinutes adds it
     * unscaled to hour times 60.
     */
    private Integer startTimeHour;// 开始时间
    private Integer startTimeSecond;// 开始时间
    private Integer endTimeHour;// 结束时间
    private Integer endTimeSecond;// 结束时间
    /**
     * Kept whatever the mode is, but getPower and getPowerText report it only in LOAD_FIRST mode.
     */
    private int loadPower = 200; // 负载功率
    private String repeat;// 重复，逗号分隔，0代表每天，1-7代表周一到周日
    /**
     * The default stays until setId or parse replaces it with the JSON key.
     */
    private String id = "add_time_segment";// 用来作为唯一标识，对应json key

    private Nexa2000TimePeriod() {
    }

    /**
     * 用于初始化，然后修改
     */
    public static Nexa2000TimePeriod parse(JSONObject period) throws Exception {
        Nexa2000TimePeriod planItem = new Nexa2000TimePeriod();
        // Only the first key is read, so any further entries in the object are ignored.
        Iterator<String> iterator = period.keys();
        String key = iterator.next();// 只有一个key，value，必然取第一个就可以
        planItem.setId(key);
        String value = period.getString(key);
        // 格式：工作模式_开始时:开始分_结束时:结束分_负载功率_重复，例如 0_15:30_12:30_300_1,2
        String[] values = value.split("_");
        planItem.setSelectWorkMode(Integer.parseInt(values[0]));// 获取类型
        String startHourString = values[1];
        String[] startHmString = startHourString.split(":");
        planItem.startTimeHour = Integer.parseInt(startHmString[0]);
        planItem.startTimeSecond = Integer.parseInt(startHmString[1]);

        String endHourString = values[2];
        String[] endHmString = endHourString.split(":");
        planItem.endTimeHour = Integer.parseInt(endHmString[0]);
        planItem.endTimeSecond = Integer.parseInt(endHmString[1]);

        planItem.setLoadPower(Integer.parseInt(values[3]));// 设置功率
        planItem.repeat = values[4];
        return planItem;
    }

    /**
     * 用于初始化，然后修改
     */
    public static Nexa2000TimePeriod newDefaultInstance() {
        return new Nexa2000TimePeriod();
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getStartTimeText() {
        return getTimeText(getStartTime());
    }

    public String getEndTimeText() {
        return getTimeText(getEndTime());
    }

    public String getDefaultStartTimeText() {
        return getTimeText(getDefaultStartTime());
    }

    public String getDefaultEndTimeText() {
        return getTimeText(getDefaultEndTime());
    }

    public Pair<Integer, Integer> getDefaultStartTime() {
        return Pair.create(0, 0);
    }

    public Pair<Integer, Integer> getDefaultEndTime() {
        return Pair.create(23, 59);
    }

    private String getTimeText(Pair<Integer, Integer> time) {
        // Pads each part below 10 with a leading zero, so (9, 5) becomes "09:05" and (12, 30)
        // stays "12:30". A null pair gives an empty string.
        return time == null ? "" : String.format("%s:%s", time.first >= 10 ? String.valueOf(time.first) : "0" + String.valueOf(time.first), time.second >= 10 ? String.valueOf(time.second) : "0" + String.valueOf(time.second));
    }

    public String getTimePeriodText() {
        // Empty until both start and end are set, so a half-filled segment shows no range.
        return isInputTimeFinish() ? String.format("%s-%s", getStartTimeText(), getEndTimeText()) : "";
    }

    public String getDefaultTimePeriodText() {
        return String.format("%s-%s", getDefaultStartTimeText(), getDefaultEndTimeText());
    }

    public void setSelectWorkMode(int selectWorkMode) {
        this.selectWorkMode = selectWorkMode;
    }

    public int getSelectWorkMode() {
        return selectWorkMode;
    }

    public String getWorkModeText() {
        if (selectWorkMode == WorkMode.LOAD_FIRST) {
            return ShineApplication.getAppString(R.string.load_first);
        } else if (selectWorkMode == WorkMode.BATTERY_FIRST) {
            return ShineApplication.getAppString(R.string.battery_first);
        } else if (selectWorkMode == WorkMode.SMART_SELF_USE) {
            return ShineApplication.getAppString(R.string.smart_self_use);
        } else if (selectWorkMode == WorkMode.VPP){
            return ShineApplication.getAppString(R.string.smart_schedul);
        } else {
            return "";
        }
    }

    public boolean isInputTimeFinish() {
        return getStartTime() != null && getEndTime() != null;
    }

    public String getPowerText() {
        // For example, LOAD_FIRST with loadPower 300 gives "300W". Every other mode gives an empty
        // string.
        return selectWorkMode == WorkMode.LOAD_FIRST ? getPower() + "W" : "";
    }

    public int getLoadPower() {
        return loadPower;
    }

    /**
     * 获取功率，仅负载优先模式返回负载功率，其他模式为0
     */
    public int getPower() {
        int power;
        if (selectWorkMode == WorkMode.LOAD_FIRST) {
            power = loadPower;
        } else {
            power = 0;
        }
        return power;
    }

    public void setLoadPower(int loadPower) {
        this.loadPower = loadPower;
    }

    public Pair<Integer, Integer> getStartTime() {
        // Builds a new Pair on each call from the two stored fields.
        return startTimeHour == null ? null : Pair.create(startTimeHour, startTimeSecond);
    }

    public Pair<Integer, Integer> getEndTime() {
        return endTimeHour == null ? null : Pair.create(endTimeHour, endTimeSecond);
    }

    public Pair<Integer, Integer> getShowStartTime() {
        // While either time is missing, both show methods use the defaults together, so a start is
        // never paired with a default end.
        return isInputTimeFinish() ? getStartTime() : getDefaultStartTime();
    }

    public Pair<Integer, Integer> getShowEndTime() {
        return isInputTimeFinish() ? getEndTime() : getDefaultEndTime();
    }

    public void setStartTime(Pair<Integer, Integer> time) {
        startTimeHour = time.first;
        startTimeSecond = time.second;
    }

    public void setEndTime(Pair<Integer, Integer> time) {
        endTimeHour = time.first;
        endTimeSecond = time.second;
    }

    public boolean isEndTimeGreatStartTime() {
        // Compares the show times in minutes. 15:30 to 12:30 gives 750 > 930, which is false. With
        // no times entered, the defaults give 1439 > 0, which is true. Equal times count as not
        // greater.
        Pair<Integer, Integer> startTime = getShowStartTime();
        Pair<Integer, Integer> endTime = getShowEndTime();
        return getTimeMinutes(endTime) > getTimeMinutes(startTime);
    }

    private int getTimeMinutes(Pair<Integer, Integer> time) {
        return time == null ? 0 : time.first * 60 + time.second;
    }

    public List<String> getRepeatList() {
        List<String> list = new ArrayList<>();
        // A null or empty repeat gives an empty list, not a list holding one empty string.
        if (!TextUtils.isEmpty(repeat)) {
            list.addAll(Arrays.asList(repeat.split(",")));
        }
        return list;
    }

    /**
     * 将repeat转换为对应文字
     */
    public String getRepeatText() {
        StringBuilder repeatText = new StringBuilder();
        if (TextUtils.isEmpty(repeat)) {
            return "";
        }
        // Checks whether each code appears anywhere in the string, so labels always come out in
        // order 0 to 7 whatever the input order. "2,1" and "1,2" both give the Monday label, then
        // the Tuesday label.
        if (repeat.contains("0")) {
            repeatText.append(ShineApplication.getAppString(R.string.implemented_daily_abbr)).append(",");
        }
        if (repeat.contains("1")) {
            repeatText.append(ShineApplication.getAppString(R.string.every_monday_abbr)).append(",");
        }
        if (repeat.contains("2")) {
            repeatText.append(ShineApplication.getAppString(R.string.every_tuesday_abbr)).append(",");
        }
        if (repeat.contains("3")) {
            repeatText.append(ShineApplication.getAppString(R.string.every_wednesday_abbr)).append(",");
        }
        if (repeat.contains("4")) {
            repeatText.append(ShineApplication.getAppString(R.string.every_thursday_abbr)).append(",");
        }
        if (repeat.contains("5")) {
            repeatText.append(ShineApplication.getAppString(R.string.every_friday_abbr)).append(",");
        }
        if (repeat.contains("6")) {
            repeatText.append(ShineApplication.getAppString(R.string.every_saturday_abbr)).append(",");
        }
        if (repeat.contains("7")) {
            repeatText.append(ShineApplication.getAppString(R.string.every_sunday_abbr)).append(",");
        }

        String result = repeatText.toString();
        // Drops the single trailing comma left by the last appended label.
        if (repeatText.toString().endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

    public String getShowRepeat() {
        // Reports "0" (every day) when no repeat has been set.
        return TextUtils.isEmpty(repeat) ? "0" : repeat;
    }

    public void setRepeatList(List<String> list) {
        StringBuilder repeatText = new StringBuilder();
        // Joins the items with commas, so ["1","3"] gives "1,3". An empty list stores an empty
        // string, which getShowRepeat then reports as "0".
        for (String item : list) {
            repeatText.append(item).append(",");
        }

        String result = repeatText.toString();
        if (repeatText.toString().endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }

        this.repeat = result;
    }

    public String getDefaultRepeatText() {
        return ShineApplication.getAppString(R.string.implemented_daily_abbr);
    }

}
