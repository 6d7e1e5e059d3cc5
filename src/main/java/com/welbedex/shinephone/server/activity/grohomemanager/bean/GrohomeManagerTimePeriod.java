/*
 * Models one scheduled time slot: start and end hour:minute, work mode, repeat day, enable flag
 * and id. parse builds a slot from a five-string array, and toParam writes the same five values
 * back as a JSON array in the same order. Text getters turn the values into display strings
 * through app string resources. checkInputAvailable rejects a slot whose end is not after its
 * start, or that overlaps another enabled slot sharing a day.
 */
package com.welbedex.shinephone.server.activity.grohomemanager.bean;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GrohomeManagerTimePeriod implements Serializable {
    /**
     * The defaults 00:00 to 23:59 cover a whole day. getTimeMinutes adds the second field directly
     * to hour*60, so it is treated as a minute count.
     */
    private int startTimeHour = 0, startTimeSecond = 0;
    private int endTimeHour = 23, endTimeSecond = 59;

    @WorkMode
    private int workMode = 0;

    @RepeatType
    private int repeatType = 0;

    private String id = "";
    private int enable = 1;
    /**
     * This is true only for newDefaultInstance. parse clears it, so parsed slots count as existing
     * ones.
     */
    private boolean isAdd = true;

    /**
     * The constructor is private, so instances come only from newDefaultInstance or parse.
     */
    private GrohomeManagerTimePeriod() {

    }

    /**
     * 创建一个新实例
     */
    public static GrohomeManagerTimePeriod newDefaultInstance() {
        return new GrohomeManagerTimePeriod();
    }

    /**
     * Expects start "HH:mm", end "HH:mm", enable, workMode and repeatType at indexes 0 to 4. For
     * example {"08:30","17:00","1","2","7"} gives 8:30 to 17:00, enabled, grid first, every day.
     * Fewer entries or non-numeric parts throw.
     */
    public static GrohomeManagerTimePeriod parse(String[] backflowTime) {
        GrohomeManagerTimePeriod item = new GrohomeManagerTimePeriod();
        item.isAdd = false;
        //backflowTime==null相当于创建一个新的实例
        if (backflowTime != null) {
            String[] startTime = backflowTime[0].split(":");
            item.startTimeHour = Integer.parseInt(startTime[0]);
            item.startTimeSecond = Integer.parseInt(startTime[1]);

            String[] endTime = backflowTime[1].split(":");
            item.endTimeHour = Integer.parseInt(endTime[0]);
            item.endTimeSecond = Integer.parseInt(endTime[1]);

            item.enable = Integer.parseInt(backflowTime[2]);
            item.workMode = Integer.parseInt(backflowTime[3]);
            item.repeatType = Integer.parseInt(backflowTime[4]);
        }
        return item;
    }

    /**
     * getWorkModeText and the workMode field both use these codes. GHMWorkMode below reuses 0 to
     * 2, but 3 has a different meaning there.
     */
    public @interface WorkMode {
        int LOAD_FIRST = 0;//负载优先
        int BATTERY_FIRST = 1;//电池优先
        int GRID_FIRST = 2;//电网优先
        int PV_FIRST = 3;//备电模式
        int STORAGE_FREE_GRID_FIRST = 4;//空闲时间充电电网优先
    }

    @GHMWorkMode
    public @interface GHMWorkMode {
        int LOAD_FIRST = 0;//负载优先
        int BATTERY_FIRST = 1;//电池优先
        int GRID_FIRST = 2;//电网优先
        int STANBY_MODE = 3;//待机模式
    }

    /**
     * Values 0 to 6 are single weekdays. isOverLap treats 7 as matching any day.
     */
    public @interface RepeatType {
        int MONDAY = 0;
        int TUESDAY = 1;
        int WEDNESDAY = 2;
        int THURSDAY = 3;
        int FRIDAY = 4;
        int SATURDAY = 5;
        int SUNDAY = 6;
        int EVERYDAY = 7;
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

    private String getTimeText(Pair<Integer, Integer> time) {
        // Pads single digits with a leading zero, so (8, 5) becomes "08:05".
        String hourText = time.first >= 10 ? String.valueOf(time.first) : "0" + String.valueOf(time.first);
        String secondText = time.second >= 10 ? String.valueOf(time.second) : "0" + String.valueOf(time.second);
        return String.format("%s:%s", hourText, secondText);
    }

    public String getTimePeriodText() {
        // getStartTime and getEndTime build their Pair with Pair.create, so both are non-null and
        // this check passes.
        if (!isInputTimeFinish()) {
            return "";
        }
        return String.format("%s-%s", getStartTimeText(), getEndTimeText());
    }

    public void setWorkMode(int mode) {
        this.workMode = mode;
    }

    public int getWorkMode() {
        return this.workMode;
    }

    /**
     * A workMode outside 0 to 4 gives an empty string.
     */
    public String getWorkModeText() {
        if (workMode == WorkMode.LOAD_FIRST) {
            return ShineApplication.getAppString(R.string.load_first);
        }
        if (workMode == WorkMode.BATTERY_FIRST) {
            return ShineApplication.getAppString(R.string.battery_first);
        }
        if (workMode == WorkMode.GRID_FIRST) {
            return ShineApplication.getAppString(R.string.m210电网优先);
        }
        if (workMode == WorkMode.PV_FIRST) {
            return ShineApplication.getAppString(R.string.solar_only_backup);
        }
        if (workMode == WorkMode.STORAGE_FREE_GRID_FIRST) {
            return ShineApplication.getAppString(R.string.idle_charge_from_clipped_solar);
        }
        return "";
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    /**
     * 开始结束时间是否设置
     */
    public boolean isInputTimeFinish() {
        return getStartTime() != null && getEndTime() != null;
    }

    public Pair<Integer, Integer> getStartTime() {
        return Pair.create(startTimeHour, startTimeSecond);
    }

    public Pair<Integer, Integer> getEndTime() {
        return Pair.create(endTimeHour, endTimeSecond);
    }

    public void setStartTime(Pair<Integer, Integer> timePair) {
        this.startTimeHour = timePair.first;
        this.startTimeSecond = timePair.second;
    }

    public void setEndTime(Pair<Integer, Integer> timePair) {
        this.endTimeHour = timePair.first;
        this.endTimeSecond = timePair.second;
    }

    public void setRepeatType(int type) {
        this.repeatType = type;
    }

    public int getRepeatType() {
        return this.repeatType;
    }

    public String getRepeatTypeText() {
        // The every-day text is the fallback, so 7 and any unknown value both show it.
        int appString = R.string.everyday_execute;
        if (repeatType == RepeatType.MONDAY) {
            appString = R.string.monday_execute;
        } else if (repeatType == RepeatType.TUESDAY) {
            appString = R.string.tuesday_execute;
        } else if (repeatType == RepeatType.WEDNESDAY) {
            appString = R.string.wednesday_execute;
        } else if (repeatType == RepeatType.THURSDAY) {
            appString = R.string.thursday_execute;
        } else if (repeatType == RepeatType.FRIDAY) {
            appString = R.string.friday_execute;
        } else if (repeatType == RepeatType.SATURDAY) {
            appString = R.string.saturday_execute;
        } else if (repeatType == RepeatType.SUNDAY) {
            appString = R.string.sunday_execute;
        }
        return ShineApplication.getAppString(appString);
    }

    /**
     * 结束时间是否大于开始时间
     */
    public boolean isEndTimeGreatStartTime() {
        // The comparison is strict, so equal times fail: 08:00 to 08:00 gives 480 > 480, which is
        // false. A range that crosses midnight, such as 22:00 to 02:00 (1320 vs 120), also fails.
        int startTimeMinutes = getTimeMinutes(getStartTime());
        int endTimeMinutes = getTimeMinutes(getEndTime());
        return endTimeMinutes > startTimeMinutes;
    }

    /**
     * 时间是否重叠
     * 在判断重叠前， 要先确保两者时间都是准确的（开始时间小于结束时间）
     */
    public boolean isOverLap(GrohomeManagerTimePeriod other) {
        // Returns false only when the two days differ and neither is EVERYDAY. Monday vs Tuesday
        // skips the time check, while Monday vs EVERYDAY goes on to compare times.
        int otherRepeatType = other.repeatType;
        if (otherRepeatType != this.repeatType && otherRepeatType != RepeatType.EVERYDAY && this.repeatType != RepeatType.EVERYDAY) {
            //如果两者的重复类型不同， 则忽略
            return false;
        }

        int startLimit = getTimeMinutes(getStartTime());
        int endLimit = getTimeMinutes(getEndTime());
        int startTime = other.getTimeMinutes(other.getStartTime());
        int endTime = other.getTimeMinutes(other.getEndTime());
        // The two ranges overlap or touch exactly when the span from the earliest to the latest
        // point is no longer than their summed lengths. For 60-120 and 120-180 the span is 120 and
        // the sum is 120, so touching ends count as overlap. For 60-120 and 150-180 the span is
        // 120 and the sum is 90, so there is no overlap.
        int[] temp = new int[]{startLimit, endLimit, startTime, endTime};
        Arrays.sort(temp);
        int duration = temp[3] - temp[0];//总长
        int durationLimit = endLimit - startLimit;//限制区间长
        return duration <= (durationLimit + (endTime - startTime));
    }

    public boolean enable() {
        return this.enable == 1;
    }

    /**
     * Any nonzero value becomes 0, and only 0 becomes 1.
     */
    public void switchEnable() {
        if (this.enable == 0) {
            this.enable = 1;
        } else {
            this.enable = 0;
        }
    }

    /**
     * A null pair gives 0. Otherwise (17, 30) gives 17*60+30 = 1050.
     */
    private int getTimeMinutes(Pair<Integer, Integer> time) {
        if (time == null) {
            return 0;
        } else {
            return time.first * 60 + time.second;
        }
    }

    public String toParam() {
        // Uses the same order that parse reads, for example ["08:30","17:00","1","2","7"]. id and
        // isAdd are not included.
        String[] param = new String[]{getStartTimeText(), getEndTimeText(), String.valueOf(enable), String.valueOf(workMode), String.valueOf(repeatType)};
        return new Gson().toJson(param);
    }

    /**
     * 检查输入的正确性
     */
    public boolean checkInputAvailable(GrohomeManagerTimePeriod[] list) {
        //选择的结束时间不大于开始时间
        if (!isEndTimeGreatStartTime()) {
            return false;
        }

        // list must not be null. The slot's own enable flag is not checked, so it is validated
        // even when disabled.
        List<GrohomeManagerTimePeriod> currentList = new ArrayList<>();
        for (GrohomeManagerTimePeriod item : list) {
            //跳过输入的项和未开启的项
            if (item == this || !item.enable()) {
                continue;
            }

            //添加至集合中， 方便后续判断重叠
            currentList.add(item);
        }

        //与集合中的每个进行重叠判断
        for (GrohomeManagerTimePeriod item : currentList) {
            if (this.isOverLap(item)) {
                return false;
            }
        }

        return true;
    }
}
