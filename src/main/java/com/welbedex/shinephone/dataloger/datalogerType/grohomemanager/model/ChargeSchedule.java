/*
 * Holds one charge or discharge period as strings and checks it against other periods before it is
 * saved. checkInputAvailable first requires the end time to be later than the start time. It then
 * runs isOverLap against every other enabled period in the array. Both checks convert "HH:mm"
 * strings to minutes with getTimeMinutes. toParam turns the period into JSON with Gson.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model;

import android.os.Parcel;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChargeSchedule implements Serializable {

    private String enable;
    private String startTime;
    private String endTime;
    private String repeatRule;
    private String periodMode;
    private String demandReadySOC;
    private String pcharge;
    private String pdischarge;

    public ChargeSchedule() {

    }


    public ChargeSchedule(String enable, String startTime, String endTime, String repeatRule, String periodMode, String demandReadySOC, String pcharge, String pdischarge) {
        this.enable = enable;
        this.startTime = startTime;
        this.endTime = endTime;
        this.repeatRule = repeatRule;
        this.periodMode = periodMode;
        this.demandReadySOC = demandReadySOC;
        this.pcharge = pcharge;
        this.pdischarge = pdischarge;
    }

    /**
     * Reads the eight strings in field order. Whatever writes the Parcel must write them in the
     * same order.
     */
    protected ChargeSchedule(Parcel in) {
        enable = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        repeatRule = in.readString();
        periodMode = in.readString();
        demandReadySOC = in.readString();
        pcharge = in.readString();
        pdischarge = in.readString();
    }


    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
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

    public String getRepeatRule() {
        return repeatRule;
    }

    public void setRepeatRule(String repeatRule) {
        this.repeatRule = repeatRule;
    }

    public String getPeriodMode() {
        return periodMode;
    }

    public void setPeriodMode(String periodMode) {
        this.periodMode = periodMode;
    }

    public String getDemandReadySOC() {
        return demandReadySOC;
    }

    public void setDemandReadySOC(String demandReadySOC) {
        this.demandReadySOC = demandReadySOC;
    }

    public String getPcharge() {
        return pcharge;
    }

    public void setPcharge(String pcharge) {
        this.pcharge = pcharge;
    }

    public String getPdischarge() {
        return pdischarge;
    }

    public void setPdischarge(String pdischarge) {
        this.pdischarge = pdischarge;
    }

    /**
     * Gson writes the fields under their own names and leaves out any that are null.
     */
    public String toParam() {
        return new Gson().toJson(this);
    }

    public boolean isEnable() {
        // True only for exactly "1". A null or any other value counts as disabled.
        return "1".equals(enable);
    }

    //取反
    public void switchEnable() {
        // Any value other than "1", null included, becomes "1".
        if ("1".equals(enable)) {
            enable = "0";
        } else {
            enable = "1";
        }
    }

    /**
     * 检查输入的时间段是否可用
     * @param timePeriodList 所有时间段
     */
    public boolean checkInputAvailable(ChargeSchedule[] timePeriodList) {
        // A period whose end is not after its start is rejected before any overlap check is made.
        boolean endTimeGreatStartTime = isEndTimeGreatStartTime();
        if (!endTimeGreatStartTime) {
            return false;
        }
        List<ChargeSchedule> tempList = new ArrayList<>();
        for (ChargeSchedule timePeriodModel : timePeriodList) {
            //排除自身,排除没启用的
            if (timePeriodModel == this
                    || !timePeriodModel.isEnable()) {
                continue;
            }
            tempList.add(timePeriodModel);
        }

        for (ChargeSchedule timePeriodModel : tempList) {
            boolean b = isOverLap(timePeriodModel);
            if (b) {
                return false;
            }
        }
        return true;
    }

    /**
     * The comparison is strict: 08:00 to 08:00 fails. A period that crosses midnight also fails,
     * because 22:00 to 02:00 gives 120 > 1320, which is false.
     */
    public boolean isEndTimeGreatStartTime() {
        return getTimeMinutes(getEndTime())
                > getTimeMinutes(getStartTime());
    }

    /**
     * "15:50" gives 15 × 60 + 50 = 950. Null, or text without a colon, gives 0. Parts that are not
     * numbers throw NumberFormatException.
     */
    private int getTimeMinutes(String time) {
        if (time == null) {
            return 0;
        }
        if (!time.contains(":")) {
            return 0;
        }
        String[] split = time.split(":");
        int i = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
        return i;
    }

    public boolean isOverLap(ChargeSchedule timePeriod) {
        // Times are checked only if the two rules share a day digit, such as "1,3" and "1,2", or
        // either rule is "0"; otherwise the periods never overlap.
        boolean shareDay = false;
        // Commas are removed only from this rule. Each remaining character is looked up as a
        // single character in the other rule string. Both rules must be non-null.
        for (char day : getRepeatRule().replace(",", "").toCharArray()) {
            shareDay |= timePeriod.getRepeatRule().indexOf(day) >= 0;
        }
        if (!shareDay
                && !String.valueOf(0).equals(getRepeatRule())
                && !String.valueOf(0).equals(timePeriod.getRepeatRule()) ) {
            return false;
        }

        int[] array = new int[4];
        int start1Mines = getTimeMinutes(getStartTime());
        int end1Mines = getTimeMinutes(getEndTime());
        int start2Mines = timePeriod.getTimeMinutes(timePeriod.getStartTime());
        int end2Mines = timePeriod.getTimeMinutes(timePeriod.getEndTime());
        array[0] = start1Mines;
        array[1] = end1Mines;
        array[2] = start2Mines;
        array[3] = end2Mines;
        Arrays.sort(array);
        // Two periods overlap when the span from the earliest start to the latest end is no longer
        // than their two lengths added together. For 08:00–10:00 and 09:00–11:00, the span is 660
        // − 480 = 180 and the sum is 120 + 120 = 240, so they overlap. For 08:00–09:00 and
        // 09:00–10:00, the span is 120 and the sum is also 120, so periods that only touch still
        // count as overlapping.
        return array[3] - array[0] <= end1Mines - start1Mines + end2Mines - start2Mines;
    }



}
