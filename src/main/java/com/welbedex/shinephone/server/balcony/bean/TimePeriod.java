/*
 * Models one schedulable time segment: a work mode, start and end times as hour/minute values, a
 * load power and a comma-separated repeat string of day codes. Instances come from
 * newDefaultInstance, which keeps the placeholder id that marks a new segment, or from parse,
 * which reads one "id": "mode_HH:MM_HH:MM_power_repeat" entry. Start and end times stay null until
 * set, and the display getters fall back to 00:00-23:59 until both are present. Repeat code 0
 * means daily and 1 to 7 pick single weekdays, both when building labels and for the editor
 * default.
 */
package com.welbedex.shinephone.server.balcony.bean;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements Serializable. All instance fields are Strings, Integers or ints, and the constant id
 * and default power are static, so they are not serialized.
 */
public class TimePeriod implements Serializable {

    //---------------------------------------------------
    /** 新增时间段时 传递的ID */
    private static final String ID_ADD_TIME_SEGMENT = "add_time_segment";
    //---------------------------------------------------
    /** 默认的加载功率 */
    private static final int DEFAULT_LOAD_POWER = 200;
    //---------------------------------------------------
    public @interface WorkMode{
        /**
         * These codes match the first field of the parsed string and the values of selectWorkMode.
         * Only LOAD_FIRST gives a nonzero getPower and a non-empty power text.
         */
        int LOAD_FIRST = 0;
        int BATTERY_FIRST = 1;
        int SMART_CT = 2;
    }
    /** 工作模式，0 - 负载优先模式；1 电池优先模式；2 智能CT */
    private int selectWorkMode = 0;
    //---------------------------------------------------
    /** 开始时间 小时*/
    private Integer startTimeHour;
    /** 开始时间 分钟*/
    private Integer startTimeSecond;
    //---------------------------------------------------
    /** 结束时间 小时*/
    private Integer endTimeHour;
    /** 结束时间 分钟*/
    private Integer endTimeSecond;
    //---------------------------------------------------
    /** 负载功率 */
    private int loadPower = DEFAULT_LOAD_POWER;
    /** 时间段的重复模式 周一 ~ 周日 */
    private String repeat;
    //---------------------------------------------------
    /** 判断是 新建 还是 编辑 的时间段，依据这个值判断 */
    private String id = ID_ADD_TIME_SEGMENT;

    /**
     * Segments come only from newDefaultInstance or parse. Both start with mode 0, power 200, null
     * times and the add-segment id.
     */
    private TimePeriod() {}

    public static TimePeriod newDefaultInstance() {
        return new TimePeriod();
    }

    public static TimePeriod parse(JSONObject jsonObject) throws Exception {
        TimePeriod timePeriod = new TimePeriod();
        //时间段ID
        String id = jsonObject.keys().next();
        timePeriod.setId(id);
        //0_07:00_05:00_250_1,2,3,7
        String[] values = jsonObject.getString(id).split("_");
        int selectWorkMode = Integer.parseInt(values[0]);
        timePeriod.setSelectWorkMode(selectWorkMode);
        //开始时间
        String[] startTimeArr = values[1].split(":");
        timePeriod.startTimeHour = Integer.parseInt(startTimeArr[0]);
        // startTimeSecond holds minutes: getTimeMinutes multiplies the first pair element by 60
        // and adds this one.
        timePeriod.startTimeSecond = Integer.parseInt(startTimeArr[1]);
        //结束时间
        String[] endTimeArr = values[2].split(":");
        timePeriod.endTimeHour = Integer.parseInt(endTimeArr[0]);
        timePeriod.endTimeSecond = Integer.parseInt(endTimeArr[1]);
        //功率
        timePeriod.setLoadPower(Integer.parseInt(values[3]));
        //重复
        timePeriod.repeat = values[4];
        return timePeriod;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * 获取开始时间 格式 08:05
     */
    public String getStartTimeText() {
        return getTimeText(getStartTime());
    }

    /**
     * 获取结束时间 格式 08:05
     */
    public String getEndTimeText() {
        return getTimeText(getEndTime());
    }

    /**
     * 获取默认的开始时间 格式 08:05
     */
    public String getDefaultStartTimeText() {
        return getTimeText(getDefaultStartTime());
    }

    /**
     * 获取默认的结束时间 格式 08:05
     */
    public String getDefaultEndTimeText() {
        return getTimeText(getDefaultEndTime());
    }

    /**
     * 获取默认的开始时间 时和分
     */
    public Pair<Integer, Integer> getDefaultStartTime() {
        return Pair.create(0, 0);
    }

    /**
     * 获取默认的结束时间 时和分
     */
    public Pair<Integer, Integer> getDefaultEndTime() {
        return Pair.create(23, 59);
    }

    private String getTimeText(Pair<Integer, Integer> time) {
        // Null input gives an empty string. Otherwise each part below 10 is zero-padded, e.g. (8,
        // 5) becomes "08:05".
        if(time == null){
            return "";
        }
        return String.format("%s:%s",
                time.first >= 10 ? String.valueOf(time.first) : ("0" + String.valueOf(time.first)),
                time.second >= 10 ? String.valueOf(time.second) : ("0" + String.valueOf(time.second)));
    }

    /**
     * 获取时间段文本 示例: 08:00-17:00
     */
    public String getTimePeriodText() {
        // This is empty until both times are set, so a new segment shows no range here;
        // getDefaultTimePeriodText gives 00:00-23:59 for that case.
        if (isInputTimeFinish()) {
            return String.format("%s-%s", getStartTimeText(), getEndTimeText());
        } else {
            return "";
        }
    }

    /**
     * 获取默认时间段文本 示例: 00:00-23:59
     */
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
        } else if (selectWorkMode == WorkMode.SMART_CT) {
            // Mode 2 is labelled smart CT here, while Noah2000SystemInfo uses the smart self-use
            // label for the same code.
            return ShineApplication.getAppString(R.string.smart_ct);
        }
        return "";
    }

    /**
     * 是否输入完成, 如果 编辑/更新 了 开始/结束 时间 才是都是 true
     */
    public boolean isInputTimeFinish() {
        // Only the hour fields are checked; setStartTime, setEndTime and parse fill hour and
        // minute together.
        return getStartTime() != null && getEndTime() != null;
    }

    public String getPowerText() {
        if (selectWorkMode == WorkMode.LOAD_FIRST) {
            // Only load-first segments show a power, e.g. loadPower 250 gives "250W"; other modes
            // give an empty string.
            return getPower() + "W";
        }
        return "";
    }

    public int getLoadPower() {
        return this.loadPower;
    }

    public int getPower() {
        // Other modes report 0 while loadPower keeps its value, so switching back to load-first
        // restores it; getLoadPower returns it in every mode.
        if (selectWorkMode == WorkMode.LOAD_FIRST) {
            return this.loadPower;
        }
        return 0;
    }
    public void setLoadPower(int loadPower) {
        this.loadPower = loadPower;
    }

    /**
     * 获取设定的 开始时间
     */
    public Pair<Integer, Integer> getStartTime() {
        if ((startTimeHour == null)) {
            return null;
        }
        return Pair.create(startTimeHour, startTimeSecond);
    }

    /**
     * 获取设定的 结束时间
     */
    public Pair<Integer, Integer> getEndTime() {
        if ((endTimeHour == null)) {
            return null;
        }
        return Pair.create(endTimeHour, endTimeSecond);
    }

    /**
     * 获取显示用的 开始时间
     */
    public Pair<Integer, Integer> getShowStartTime() {
        // This falls back to the default when either time is missing, so a segment with only a
        // start time still shows 00:00 as its start.
        if (isInputTimeFinish()) {
            return getStartTime();
        }
        return getDefaultStartTime();
    }

    /**
     * 获取显示用的 结束时间
     */
    public Pair<Integer, Integer> getShowEndTime() {
        if (isInputTimeFinish()) {
            return getEndTime();
        }
        return getDefaultEndTime();
    }

    public void setStartTime(Pair<Integer, Integer> startTime) {
        // The pair must be non-null; its two values are stored as hour and minute.
        startTimeHour = startTime.first;
        startTimeSecond = startTime.second;
    }

    public void setEndTime(Pair<Integer, Integer> endTime) {
        endTimeHour = endTime.first;
        endTimeSecond = endTime.second;
    }

    public boolean isEndTimeGreatStartTime() {
        Pair<Integer, Integer> mShowStartTime = getShowStartTime();
        // Compares minutes since midnight strictly. The parse example 07:00 to 05:00 gives 420 vs
        // 300 and returns false, and equal times also return false. An unset segment compares 0
        // with 1439 and returns true.
        return getTimeMinutes(getShowEndTime()) > getTimeMinutes(mShowStartTime);
    }

    private int getTimeMinutes(Pair<Integer, Integer> time) {
        if (time == null) {
            return 0;
        }
        return time.first * 60 + time.second;
    }

    /**
     * 获取时间段的重复模式
     * @return 周一~周日
     */
    public List<String> getRepeatList() {
        List<String> list = new ArrayList<>();
        // An unset or empty repeat gives an empty list. A new list is built on each call, so
        // changing it does not touch this segment.
        if (!TextUtils.isEmpty(repeat)) {
            list.addAll(Arrays.asList(repeat.split(",")));
        }
        return list;
    }

    /**
     * 获取重复模块显示的内容，周一~周日
     */
    public String getRepeatText() {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(repeat)) {
            return "";
        }
        // Each code is tested with contains on the raw string, and labels are appended in the
        // fixed order 0 to 7. For example, "3,1" yields the Monday label then the Wednesday label,
        // each followed by a comma.
        if (repeat.contains("0")) {
            sb.append(ShineApplication.getAppString(R.string.implemented_daily_abbr));
            sb.append(",");
        }
        if (repeat.contains("1")) {
            sb.append(ShineApplication.getAppString(R.string.every_monday_abbr));
            sb.append(",");
        }
        if (repeat.contains("2")) {
            sb.append(ShineApplication.getAppString(R.string.every_tuesday_abbr));
            sb.append(",");
        }
        if (repeat.contains("3")) {
            sb.append(ShineApplication.getAppString(R.string.every_wednesday_abbr));
            sb.append(",");
        }
        if (repeat.contains("4")) {
            sb.append(ShineApplication.getAppString(R.string.every_thursday_abbr));
            sb.append(",");
        }
        if (repeat.contains("5")) {
            sb.append(ShineApplication.getAppString(R.string.every_friday_abbr));
            sb.append(",");
        }
        if (repeat.contains("6")) {
            sb.append(ShineApplication.getAppString(R.string.every_saturday_abbr));
            sb.append(",");
        }
        if (repeat.contains("7")) {
            sb.append(ShineApplication.getAppString(R.string.every_sunday_abbr));
            sb.append(",");
        }
        String str = sb.toString();
        // Drops the trailing comma left by the last appended label; if no code matched, the result
        // is empty.
        if (sb.toString().endsWith(",")) {
            return str.substring(0, str.length() - 1);
        } else {
            return str;
        }
    }

    /**
     * 编辑界面选择器时间重复模式，未设置默认显示 0 这个值
     */
    public String getShowRepeat() {
        if (TextUtils.isEmpty(repeat)) {
            // An unset repeat shows as "0", the daily code, which matches getDefaultRepeatText.
            return "0";
        }
        return repeat;
    }

    public void setRepeatList(List<String> repeatList) {
        StringBuilder sb = new StringBuilder();
        // Joins the codes with commas, e.g. ["1", "3"] becomes "1,3", which getRepeatList splits
        // back; an empty list stores an empty string.
        for (String s : repeatList) {
            sb.append(s).append(",");
        }
        String str = sb.toString();
        if (sb.toString().endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }
        repeat = str;
    }

    public String getDefaultRepeatText() {
        return ShineApplication.getAppString(R.string.implemented_daily_abbr);
    }
}
