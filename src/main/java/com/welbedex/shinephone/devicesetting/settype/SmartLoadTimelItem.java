/*
 * Models one time window with an on/off choice. Start and end are held both as display strings and
 * as hour and minute ints, and only the ints feed the checks. checkInputAvailable accepts the
 * window only if it ends after it starts and overlaps no other window in the list, working in
 * minutes since midnight.
 */
package com.welbedex.shinephone.devicesetting.settype;

import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ON/OFF BASIC ITEM
 */

public class SmartLoadTimelItem extends DeviceSettingModel {

    public List<OneSelectItem.SelectItem> enableSelectItems;
    public String startTime;
    public String endTime;
    public String enableValue;

    public int start_hh;
    public int start_mm;
    public int end_hh;
    public int end_mm;

    public static class SelectItem {
        public String title;
        public String value;

        public SelectItem() {

        }

        public SelectItem(String title, String value) {
            this.title = title;
            this.value = value;
        }
    }

    public SmartLoadTimelItem(String title, int itemType, String key, String startTime, String endTime,
                              int start_hh, int start_mm, int end_hh, int end_mm, List<OneSelectItem.SelectItem> selectItems) {
        this.title = title;
        this.key = key;
        this.itemType = itemType;
        this.enableSelectItems = selectItems;

        this.startTime = startTime;
        this.endTime = endTime;

        this.start_hh = start_hh;
        this.start_mm = start_mm;
        this.end_hh = end_hh;
        this.end_mm = end_mm;
    }


    public String[] getEnableSelectItemTitles() {
        String[] titles = new String[enableSelectItems.size()];
        for (int i = 0; i < enableSelectItems.size(); i++) {
            titles[i] = enableSelectItems.get(i).title;
        }

        return titles;
    }

    /**
     * Matches by exact string only, with no numeric fallback; a null list or no match gives 0.
     */
    public int getEnableIndexByValue(String text) {
        if (enableSelectItems != null) {
            for (int i = 0; i < enableSelectItems.size(); i++) {
                if (enableSelectItems.get(i).value.equals(text)) {
                    return i;
                }
            }
        }
        return 0;
    }


    /**
     * Only the value "1" counts as enabled; null or anything else reads as off.
     */
    public boolean isEnable(){
        return  "1".equals(enableValue);
    }


    /**
     * Requires the list to be non-null. This item is skipped by reference, so a separate copy of
     * it in the list would be compared and reported as overlapping.
     */
    public boolean checkInputAvailable(List<SmartLoadTimelItem> loadTimelItemList) {

        if (!isEndTimeGreatStartTime()) {
            return false;
        }


        List<SmartLoadTimelItem> tempTimePeriodList = new ArrayList<>();
        for (SmartLoadTimelItem temp : loadTimelItemList) {
            if (temp != this) {
                tempTimePeriodList.add(temp);
            }
        }

        for (SmartLoadTimelItem temp : tempTimePeriodList) {
            if (isOverLap(temp)) {
                return false;
            }
        }

        return true;
    }


    /**
     * 结束时间段要大于开始时间段
     */
    public boolean isEndTimeGreatStartTime() {
        // Compares minutes since midnight and needs the end strictly later than the start. So
        // 22:00 to 02:00 (1320 to 120) is rejected, as are equal times, and a window cannot cross
        // midnight.
        int startTime = getTimeMinutes(end_hh, end_mm);
        int endTime = getTimeMinutes(start_hh, start_mm);
        if (startTime > endTime) {
            return true;
        } else {
            return false;
        }

    }

    public boolean isOverLap(SmartLoadTimelItem timePeriod) {
        int[] times = new int[4];

        int startTime1 = getTimeMinutes(start_hh, start_mm);
        int endTime1 = getTimeMinutes(end_hh, end_mm);

        int startTime2 = timePeriod.getTimeMinutes(timePeriod.start_hh, timePeriod.start_mm);
        int endTime2 = timePeriod.getTimeMinutes(timePeriod.end_hh, timePeriod.end_mm);

        times[0] = startTime1;
        times[1] = endTime1;
        times[2] = startTime2;
        times[3] = endTime2;
        // After sorting, times[3] - times[0] is the span covering both windows; if it exceeds the
        // two lengths added together, a gap separates them. Example: 08:00-10:00 and 11:00-12:00
        // give 240 > 180, so no overlap. By contrast, 08:00-10:00 and 10:00-12:00 give 240, which
        // is not above 240, so windows that only touch count as overlapping.
        Arrays.sort(times);

        int rang = times[3] - times[0];

        int rang1 = endTime1 - startTime1;
        int rang2 = endTime2 - startTime2;

        if (rang > (rang1 + rang2)) {
            return false;
        } else {
            return true;
        }
    }

    private int getTimeMinutes(int hour, int minute) {
        return hour * 60 + minute;
    }

}
