/*
 * Models one time-of-use period: start and end times as "HH:mm" strings, an on/off value, a mode,
 * power and SOC values kept as strings, and the days it repeats on. Two converters keep the day
 * list and the repeatRuleFlag shorthand in step, one filling the list from the flag for display
 * and one deriving the flag from the list. Validation turns times into minutes since midnight and
 * rejects a period whose end is not after its start or that collides with another enabled period
 * sharing a day.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShineMaster4GXTouTime implements Serializable {
    public static final int REPEAT_FLAG_WEEKDAY = 0;
    public static final int REPEAT_FLAG_WEEKEND = 1;
    public static final int REPEAT_FLAG_CUSTOM = 2;

    /**
     * Day numbers run 1 to 7 here, so the weekday preset is days 1 to 5 and the weekend preset
     * days 6 and 7.
     */
    private static final List<Integer> WEEKDAY_RULE = Arrays.asList(1, 2, 3, 4, 5);
    private static final List<Integer> WEEKEND_RULE = Arrays.asList(6, 7);

    /**
     * 1 means enabled; isEnable treats any other value as disabled, and switchEnable always writes
     * 0 or 1.
     */
    private int enable;
    private int mode;
    private String demandReadySoc;
    private String chargeStopSoc;
    private String pcharge;
    private String pdischarge;

    private int repeatRuleFlag = REPEAT_FLAG_CUSTOM;

    private String startTime;
    private String endTime;
    private List<Integer> repeatRule;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getRepeatRuleFlag() {
        return repeatRuleFlag;
    }

    public void setRepeatRuleFlag(int repeatRuleFlag) {
        this.repeatRuleFlag = repeatRuleFlag;
    }

    public String getDemandReadySoc() {
        return demandReadySoc;
    }

    public void setDemandReadySoc(String demandReadySoc) {
        this.demandReadySoc = demandReadySoc;
    }

    public String getPcharge() {
        return pcharge;
    }

    public void setPcharge(String pcharge) {
        this.pcharge = pcharge;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getChargeStopSoc() {
        return chargeStopSoc;
    }

    public void setChargeStopSoc(String chargeStopSoc) {
        this.chargeStopSoc = chargeStopSoc;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<Integer> getRepeatRule() {
        return repeatRule;
    }

    public void setRepeatRule(List<Integer> repeatRule) {
        this.repeatRule = repeatRule;
    }

    public String getPdischarge() {
        return pdischarge;
    }

    public void setPdischarge(String pdischarge) {
        this.pdischarge = pdischarge;
    }

    public boolean isEnable() {
        return enable == 1;
    }

    public void switchEnable() {
        this.enable = isEnable() ? 0 : 1;
    }

    /**
     * The weekday and weekend flags replace the list with a fresh mutable copy of the preset, so
     * later edits never touch the shared constants; unknown flags behave like custom, keeping the
     * current list and only turning null into an empty list.
     */
    public void applyRepeatRuleForDisplay() {
        switch (repeatRuleFlag) {
            case REPEAT_FLAG_WEEKDAY:
                repeatRule = new ArrayList<>(WEEKDAY_RULE);
                break;
            case REPEAT_FLAG_WEEKEND:
                repeatRule = new ArrayList<>(WEEKEND_RULE);
                break;
            case REPEAT_FLAG_CUSTOM:
            default:
                if (repeatRule == null) {
                    repeatRule = new ArrayList<>();
                }
                break;
        }
    }

    public void applyRepeatRuleForSet() {
        repeatRuleFlag = resolveRepeatRuleFlag(repeatRule);
    }

    /**
     * Order does not matter, so [5, 1, 2, 3, 4] resolves to weekday, while null or [6, 6] resolves
     * to custom because the size or the sorted contents differ.
     */
    public static int resolveRepeatRuleFlag(List<Integer> repeatRule) {
        if (isSameRepeatRule(repeatRule, WEEKDAY_RULE)) {
            return REPEAT_FLAG_WEEKDAY;
        }
        if (isSameRepeatRule(repeatRule, WEEKEND_RULE)) {
            return REPEAT_FLAG_WEEKEND;
        }
        return REPEAT_FLAG_CUSTOM;
    }

    private static boolean isSameRepeatRule(List<Integer> repeatRule, List<Integer> targetRule) {
        if (repeatRule == null || repeatRule.size() != targetRule.size()) {
            return false;
        }
        List<Integer> leftList = new ArrayList<>(repeatRule);
        List<Integer> rightList = new ArrayList<>(targetRule);
        Collections.sort(leftList);
        Collections.sort(rightList);
        return leftList.equals(rightList);
    }

    /**
     * Replaces null values with empty strings and a null day list with an empty list, leaving set
     * values as they are.
     */
    public void ensureSetDefaults() {
        if (chargeStopSoc == null) {
            chargeStopSoc = "";
        }
        if (pcharge == null) {
            pcharge = "";
        }
        if (pdischarge == null) {
            pdischarge = "";
        }
        if (demandReadySoc == null) {
            demandReadySoc = "";
        }
        if (repeatRule == null) {
            repeatRule = new ArrayList<>();
        }
    }

    /**
     * Rejects the period if its end is not after its start, then compares it only with the other
     * enabled entries; the entry itself is skipped by reference, so an equal copy in the array is
     * still compared.
     */
    public boolean checkInputAvailable(ShineMaster4GXTouTime[] allTouTimeList) {
        if (!isEndTimeGreatStartTime()) {
            return false;
        }
        List<ShineMaster4GXTouTime> overlapList = new ArrayList<>();
        for (ShineMaster4GXTouTime touTime : allTouTimeList) {
            if (touTime != this && touTime.isEnable()) {
                overlapList.add(touTime);
            }
        }
        for (ShineMaster4GXTouTime touTime : overlapList) {
            if (isOverLap(touTime)) {
                return false;
            }
        }
        return true;
    }

    public boolean isEndTimeGreatStartTime() {
        return getTimeMinutes(getEndTime()) > getTimeMinutes(getStartTime());
    }

    /**
     * Returns 0 for null or text without a colon; "08:30" gives 8 * 60 + 30 = 510, and a
     * non-numeric hour or minute throws NumberFormatException.
     */
    private int getTimeMinutes(String time) {
        int timeMin = 0;
        if (time != null && time.contains(":")) {
            String[] splitStartTime = time.split(":");
            int hour = Integer.parseInt(splitStartTime[0]);
            int min = Integer.parseInt(splitStartTime[1]);
            timeMin = hour * 60 + min;
        }
        return timeMin;
    }

    public boolean isOverLap(ShineMaster4GXTouTime other) {
        if (!repeatRuleOverlap(other)) {
            return false;
        }
        int[] times = new int[4];
        int startTimeMin = getTimeMinutes(getStartTime());
        int endTimeMin = getTimeMinutes(getEndTime());
        int startTimeMin1 = other.getTimeMinutes(other.getStartTime());
        int endTimeMin1 = other.getTimeMinutes(other.getEndTime());

        times[0] = startTimeMin;
        times[1] = endTimeMin;
        times[2] = startTimeMin1;
        times[3] = endTimeMin1;
        // Two ranges overlap when the span from the earliest to the latest of the four times is no
        // longer than their summed lengths; for 08:00-10:00 against 10:00-12:00 the span is 720 -
        // 480 = 240 and the lengths add to 120 + 120 = 240, so ranges that only touch count as
        // overlapping.
        Arrays.sort(times);

        return times[3] - times[0] <= endTimeMin - startTimeMin + endTimeMin1 - startTimeMin1;
    }

    private boolean repeatRuleOverlap(ShineMaster4GXTouTime other) {
        List<Integer> repeatRule = this.repeatRule == null ? new ArrayList<>() : this.repeatRule;
        List<Integer> otherRepeatRule = other.repeatRule == null ? new ArrayList<>() : other.repeatRule;

        // An empty or null day list counts as sharing a day with any other period.
        if (repeatRule.isEmpty() || otherRepeatRule.isEmpty()) {
            return true;
        } else {
            for (Integer i : repeatRule) {
                if (otherRepeatRule.contains(i)){
                    return true;
                }
            }
            return false;
        }
    }

}
