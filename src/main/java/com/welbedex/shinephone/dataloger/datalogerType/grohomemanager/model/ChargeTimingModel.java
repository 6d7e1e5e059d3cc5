/*
 * Holds one timed charging period, with its start and end times, repeat days and two amounts
 * stored as strings, and validates it against the other periods. checkInputAvailable rejects a
 * period whose end is not after its start, then runs isOverLap against each other enabled period.
 * The time checks use getTimeMinutes. The amount getters return display text, while toParam sends
 * the stored strings as JSON.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welbedex.shinephone.util.MathUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChargeTimingModel implements Serializable {

    /**
     "enable":"1", // 1 为启用
     "startTime":"15:50",
     "endTime":"16:40",
     "echarge":"1000",
     "pcharge":"1000",
     "repeatRule":"127"
     */

    private String enable;
    private String startTime;
    private String endTime;
    private String echarge;
    private String pcharge;
    private String repeatRule;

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

    public String getEcharge() {
        // "0" 或空显示为 "-"，否则除以1000
        if ("0".equals(echarge)){
            return "-";
        }else if (TextUtils.isEmpty(echarge)){
            return "-";
        }else {
            // The stored value is divided by 1000.0 through MathUtils.divide, with 3 passed as the
            // last argument. Text that is not a number throws NumberFormatException.
            return String.valueOf(MathUtils.divide(Double.parseDouble(echarge), 1000.0, 3));
        }
    }

    public void setEcharge(String echarge) {
        this.echarge = echarge;
    }

    public String getPcharge() {
        // Uses the same display rule as getEcharge: "0" or empty shows "-", and any other value is
        // divided by 1000.
        if ("0".equals(pcharge)){
            return "-";
        }else if (TextUtils.isEmpty(pcharge)){
            return "-";
        }else {
            return String.valueOf(MathUtils.divide(Double.parseDouble(pcharge), 1000.0, 3));
        }
    }

    public void setPcharge(String pcharge) {
        this.pcharge = pcharge;
    }

    public String getRepeatRule() {
        return repeatRule;
    }

    public void setRepeatRule(String repeatRule) {
        this.repeatRule = repeatRule;
    }

    public boolean isEnable() {
        // Enabled only for exactly "1". A null value reads as disabled.
        return "1".equals(enable);
    }

    //取反
    public void switchEnable() {
        // A null or any value other than "1" becomes "1".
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
    public boolean checkInputAvailable(ChargeTimingModel[] timePeriodList) {
        // The end-after-start check runs first, so a period with a bad time range is rejected
        // before the list is scanned.
        boolean endTimeGreatStartTime = isEndTimeGreatStartTime();
        if (!endTimeGreatStartTime) {
            return false;
        }
        List<ChargeTimingModel> tempList = new ArrayList<>();
        for (ChargeTimingModel timePeriodModel : timePeriodList) {
            //排除自身,排除没启用的
            if (timePeriodModel == this
                    || !timePeriodModel.isEnable()) {
                continue;
            }
            tempList.add(timePeriodModel);
        }

        for (ChargeTimingModel timePeriodModel : tempList) {
            boolean b = isOverLap(timePeriodModel);
            if (b) {
                return false;
            }
        }
        return true;
    }

    public boolean isEndTimeGreatStartTime() {
        return getTimeMinutes(getEndTime())
                > getTimeMinutes(getStartTime());
    }

    /**
     * "06:30" gives 390. Null, or text without a colon, gives 0. Text that is not a number throws.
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

    public boolean isOverLap(ChargeTimingModel timePeriod) {
        // Rule check is by a shared day digit or "0". For example, "1,2,7" and "2,5" share day 2,
        // so those two rules go on to the time check.
        boolean shareDay = false;
        // Only this rule has its commas removed. Each remaining character is searched for in the
        // other rule as written. A null rule on either side throws.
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
        // Periods that only touch count as overlapping. For example, 10:00–11:00 and 11:00–12:00
        // give a span of 120 and lengths of 60 + 60, and 120 ≤ 120 is true.
        return array[3] - array[0] <= end1Mines - start1Mines + end2Mines - start2Mines;
    }

    /**
     * Gson serializes the fields, not the getters, so echarge and pcharge go out unchanged rather
     * than as "-" or divided values.
     */
    public String toParam() {
        return new Gson().toJson(this);
    }


}
