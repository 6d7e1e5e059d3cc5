/*
 * Holds one timed boost period, with its start and end times, repeat days and target power stored
 * as strings, and validates it against the other periods. checkInputAvailable first rejects a
 * period whose end is not after its start, then runs isOverLap against each other enabled period.
 * Both steps use getTimeMinutes to turn "HH:mm" into minutes. toParam sends every non-null field,
 * temp included, as JSON.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroboostTimingModel implements Serializable {

    /**
     "enable":"1", // 1 为启用
     "startTime":"15:50",
     "endTime":"16:40",
     "targetPower":"50",
     "repeatRule":"127"
     */

    private String enable;
    private String startTime;
    private String endTime;
    private String targetPower;
    private String repeatRule;

    /**
     * An extra string that neither check reads. toParam includes it whenever it is set.
     */
    private String  temp;

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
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

    public String getTargetPower() {
        return targetPower;
    }

    public void setTargetPower(String targetPower) {
        this.targetPower = targetPower;
    }



    public boolean isEnable() {
        // Enabled only for exactly "1". Null or any other value counts as disabled.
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
    public boolean checkInputAvailable(GroboostTimingModel[] timePeriodList) {
        // A period with a bad time range fails here, before any other period is examined.
        boolean endTimeGreatStartTime = isEndTimeGreatStartTime();
        if (!endTimeGreatStartTime) {
            return false;
        }
        List<GroboostTimingModel> tempList = new ArrayList<>();
        for (GroboostTimingModel timePeriodModel : timePeriodList) {
            //排除自身,排除没启用的
            if (timePeriodModel == this
                    || !timePeriodModel.isEnable()) {
                continue;
            }
            tempList.add(timePeriodModel);
        }

        for (GroboostTimingModel timePeriodModel : tempList) {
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
     * "23:59" gives 1439. Null, or text without a colon, gives 0. Parts that are not numbers throw
     * NumberFormatException.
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

    public boolean isOverLap(GroboostTimingModel timePeriod) {
        // A period whose repeat rule is "0" is tested against every other period's times.
        // Otherwise the test happens only when the two rules share a day digit.
        boolean shareDay = false;
        // Commas are removed from this rule only, and each remaining character is looked up in the
        // other rule as given. Both rules must be non-null.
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
        // Two periods overlap when the earliest-start-to-latest-end span is not longer than their
        // two lengths added together. For 12:00–14:00 and 13:00–15:00, the span is 180 and the sum
        // is 240, so they overlap.
        return array[3] - array[0] <= end1Mines - start1Mines + end2Mines - start2Mines;
    }


    /**
     * Gson writes the fields as stored, using the field names as keys, and leaves out any that are
     * null.
     */
    public String toParam() {
        return new Gson().toJson(this);
    }



}
