/*
 * Models one scheduled time segment: a work mode, discharge and charge power, a start and an end
 * hour/minute pair, and a comma-separated repeat string. Instances come from newDefaultInstance,
 * with no times set, or from parse, which reads one underscore-separated string out of a
 * single-key JSON object. The times stay null until parse or setStartTime/setEndTime fills them.
 * isInputTimeFinish gates the period text, and the getShow methods fall back to 00:00 and 23:59
 * while either time is unset. Mode, power, time and repeat-day text are built from app string
 * resources.
 */
package com.welbedex.shinephone.server.balcony.aura5000.bean;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class Aura5000TimePeriod implements Serializable {

    /**
     * Defaults for a new segment are load-first mode with 200 for both powers; parse overwrites
     * all three.
     */
    private int selectWorkMode = WorkMode.LOAD_FIRST;
    private int dischargePower = 200;
    private int chargePower = 200;
    /**
     * Each hour is paired with the Second field after it. getStartTime and getEndTime test only
     * the hour for null, so a set hour is what counts as a set time.
     */
    private Integer startTimeHour;
    private Integer startTimeSecond;
    private Integer endTimeHour;
    private Integer endTimeSecond;
    private String repeat;
    /**
     * Placeholder key kept until parse replaces it with the JSON object's key.
     */
    private String id = "add_time_segment";

    private Aura5000TimePeriod() {
    }

    public static Aura5000TimePeriod newDefaultInstance() {
        Aura5000TimePeriod timePeriod = new Aura5000TimePeriod();
        return timePeriod;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Parses a single-entry object whose value has the form
     * mode_HH:mm_HH:mm_dischargePower_repeat_chargePower.
     */
    public static Aura5000TimePeriod parse(JSONObject jsonObject) throws Exception {
        Aura5000TimePeriod instance = new Aura5000TimePeriod();
        // Only the first key is read. An empty object makes next() throw NoSuchElementException.
        String id = jsonObject.keys().next();
        instance.setId(id);
        String data = jsonObject.getString(id);
        // Example: "1_08:30_17:45_300_1,3,5_500" gives mode 1, start 8:30, end 17:45, discharge
        // 300, repeat "1,3,5" and charge 500. Fewer than six parts or a non-numeric field throws,
        // and the exception propagates out of parse.
        String[] splits = data.split("_");
        instance.setSelectWorkMode(Integer.parseInt(splits[0]));

        String[] timeStart = splits[1].split(":");
        instance.startTimeHour = Integer.parseInt(timeStart[0]);
        instance.startTimeSecond = Integer.parseInt(timeStart[1]);

        String[] timeEnd = splits[2].split(":");
        instance.endTimeHour = Integer.parseInt(timeEnd[0]);
        instance.endTimeSecond = Integer.parseInt(timeEnd[1]);

        instance.setDischargePower(Integer.parseInt(splits[3]));
        instance.repeat = splits[4];
        instance.chargePower = Integer.parseInt(splits[5]);
        return instance;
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

    private String getTimeText(Pair<Integer, Integer> pair) {
        if (pair == null) {
            return "";
        }
        // Pads single digits, so the pair (8, 5) becomes "08:05" and (23, 59) stays "23:59".
        String hourText = pair.first >= 10 ? String.valueOf(pair.first) : "0" + pair.first;
        String secondText = pair.second >= 10 ? String.valueOf(pair.second) : "0" + pair.second;
        return String.format("%s:%s", hourText, secondText);
    }

    /**
     * Stays empty until both the start and end hours are set, so callers can show
     * getDefaultTimePeriodText instead.
     */
    public String getTimePeriodText() {
        if (!isInputTimeFinish()) {
            return "";
        }
        String text = String.format("%s-%s", getStartTimeText(), getEndTimeText());
        return text;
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

    /**
     * Intelligent dispatching and any unknown code fall through to an empty string.
     */
    public String getWorkModeText() {
        if (selectWorkMode == WorkMode.LOAD_FIRST) {
            return ShineApplication.getAppString(R.string.load_first);
        } else if (selectWorkMode == WorkMode.BATTERY_FIRST) {
            return ShineApplication.getAppString(R.string.battery_first);
        } else if (selectWorkMode == WorkMode.SMART_SELF_USE) {
            return ShineApplication.getAppString(R.string.smart_self_use);
        }
        return "";
    }

    public boolean isInputTimeFinish() {
        return getStartTime() != null
                && getEndTime() != null;
    }

    /**
     * Load-first shows the discharge power and battery-first shows the charge power, e.g. 200
     * gives "200W". Other modes show nothing.
     */
    public String getPowerText() {
        if (selectWorkMode == WorkMode.LOAD_FIRST) {
            return getDischargePower() + "W";
        } else if (selectWorkMode == WorkMode.BATTERY_FIRST) {
            return getChargePower() + "W";
        }
        return "";
    }

    public int getDischargePower() {
        return dischargePower;
    }

    public int getChargePower() {
        return chargePower;
    }

    public void setDischargePower(int loadPower) {
        this.dischargePower = loadPower;
    }

    public void setChargePower(int chargePower) {
        this.chargePower = chargePower;
    }

    public Pair<Integer, Integer> getStartTime() {
        if (startTimeHour == null) {
            return null;
        }
        return Pair.create(startTimeHour, startTimeSecond);
    }

    public Pair<Integer, Integer> getEndTime() {
        if (endTimeHour == null) {
            return null;
        }
        return Pair.create(endTimeHour, endTimeSecond);
    }

    /**
     * Falls back when either time is missing, so a start set without an end still shows the
     * default start.
     */
    public Pair<Integer, Integer> getShowStartTime() {
        if (isInputTimeFinish()) {
            return getStartTime();
        } else {
            return getDefaultStartTime();
        }
    }

    public Pair<Integer, Integer> getShowEndTime() {
        if (isInputTimeFinish()) {
            return getEndTime();
        } else {
            return getDefaultEndTime();
        }
    }

    /**
     * The pair must be non-null; values are stored without any range check.
     */
    public void setStartTime(Pair<Integer, Integer> pair) {
        this.startTimeHour = pair.first;
        this.startTimeSecond = pair.second;
    }

    public void setEndTime(Pair<Integer, Integer> pair) {
        this.endTimeHour = pair.first;
        this.endTimeSecond = pair.second;
    }

    /**
     * Compares minutes of the day. With nothing set, the defaults give 1439 > 0, which is true.
     * Equal times, or 22:00 to 06:00, give false.
     */
    public boolean isEndTimeGreatStartTime() {
        Pair<Integer, Integer> startTime = getShowStartTime();
        Pair<Integer, Integer> endTime = getShowEndTime();
        return getTimeMinutes(endTime) > getTimeMinutes(startTime);
    }

    private int getTimeMinutes(Pair<Integer, Integer> pair) {
        if (pair == null) {
            return 0;
        }
        // (8, 30) becomes 8 * 60 + 30 = 510.
        return pair.first * 60 + pair.second;
    }

    /**
     * Returns a new list each call, e.g. "1,3,5" gives ["1", "3", "5"]. It is empty when no repeat
     * is set.
     */
    public List<String> getRepeatList() {
        List<String> days = new ArrayList<>();
        if (!TextUtils.isEmpty(repeat)) {
            days.addAll(Arrays.asList(repeat.split(",")));
        }
        return days;
    }

    /**
     * Repeat codes: 0 = daily, 1..7 = Monday..Sunday.
     */
    public String getRepeatText() {
        // Labels are appended in the fixed order 0 to 7 whatever the stored order, and each digit
        // is found by a substring test, so "5,1" yields the Monday label before Friday.
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(repeat)) {
            return "";
        }
        if (repeat.contains("0")) {
            sb.append(ShineApplication.getAppString(R.string.implemented_daily_abbr)).append(",");
        }
        if (repeat.contains("1")) {
            sb.append(ShineApplication.getAppString(R.string.every_monday_abbr)).append(",");
        }
        if (repeat.contains("2")) {
            sb.append(ShineApplication.getAppString(R.string.every_tuesday_abbr)).append(",");
        }
        if (repeat.contains("3")) {
            sb.append(ShineApplication.getAppString(R.string.every_wednesday_abbr)).append(",");
        }
        if (repeat.contains("4")) {
            sb.append(ShineApplication.getAppString(R.string.every_thursday_abbr)).append(",");
        }
        if (repeat.contains("5")) {
            sb.append(ShineApplication.getAppString(R.string.every_friday_abbr)).append(",");
        }
        if (repeat.contains("6")) {
            sb.append(ShineApplication.getAppString(R.string.every_saturday_abbr)).append(",");
        }
        if (repeat.contains("7")) {
            sb.append(ShineApplication.getAppString(R.string.every_sunday_abbr)).append(",");
        }
        String text = sb.toString();
        // Strips the trailing comma left by the last appended label.
        if (sb.toString().endsWith(",")) {
            text = sb.substring(0, text.length() - 1);
        }
        return text;
    }

    /**
     * "0" is the daily code, so an unset repeat reads as daily.
     */
    public String getShowRepeat() {
        if (TextUtils.isEmpty(repeat)) {
            return "0";
        }
        return repeat;
    }

    /**
     * Joins with commas. An empty list stores "", which getRepeatText, getRepeatList and
     * getShowRepeat treat as unset.
     */
    public void setRepeatList(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String day : list) {
            sb.append(day).append(",");
        }
        String text = sb.toString();
        if (sb.toString().endsWith(",")) {
            text = sb.substring(0, text.length() - 1);
        }
        this.repeat = text;
    }

    public String getDefaultRepeatText() {
        return ShineApplication.getAppString(R.string.implemented_daily_abbr);
    }

    /**
     * These codes are the first field of the string that parse reads and the value held in
     * selectWorkMode.
     */
    public @interface WorkMode {
        int LOAD_FIRST = 0;
        int BATTERY_FIRST = 1;
        int SMART_SELF_USE = 2;
        int INTELLIGENT_DISPATCHING = 3;
    }

}
