/*
 * Holds one time period of a device setting: start and end hour and minute, the chosen mode and
 * enable values with their option lists, and the week days it applies to. Times are compared as
 * minutes since midnight. checkInputAvailable requires end after start, then checks this period
 * against every other non-zero period of the same list with isOverLap. Week days are strings "1"
 * to "7", with "0" meaning every day. applyWeekMask fills them from a bit mask, sortWeekDays
 * normalizes them, and getWeekText and buildWeekParam turn them into display text and a
 * comma-separated parameter.
 */
package com.welbedex.shinephone.devicesetting.settype;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WitPeriodModelItem extends DeviceSettingModel {
    /**
     * Day names indexed by day number minus one, so day "1" uses the first entry and "7" the last;
     * getWeekText relies on this order.
     */
    private static final int[] WEEK_NAME_RES = {
            R.string.m386周一,
            R.string.m387周二,
            R.string.m388周三,
            R.string.m389周四,
            R.string.m390周五,
            R.string.m391周六,
            R.string.m392周日};

    //时
    public int start_hh;
    public int end_hh;
    //分
    public int start_mm;
    public int end_mm;
    public String startTime;
    public String endTime;
    public String batPowerUnit;//功率单位
    public String batPowerRang;
    /**
     * Neither constructor sets these selected values, so they stay null until assigned; isEnable
     * treats anything but "1" as disabled.
     */
    public String enableValue;
    public String chargeModelValue;
    public String batPowerValue;
    public String chargeModelTitle;
    public String batPowerTitle;
    public String enbleTitle;
    public List<OneSelectItem.SelectItem> modelSelectItems;
    public List<OneSelectItem.SelectItem> enableSelectItems;
    /**
     * Holds day numbers as strings, "1" to "7", or the single entry "0" for every day; it stays
     * null until applyWeekMask or another caller sets it.
     */
    public List<String> weekDays;

    public WitPeriodModelItem(String title, int itemType, String key, String startTime, String endTime,
                              int start_hh, int start_mm, int end_hh, int end_mm,
                              String batPowerUnit, String batPowerRang,
                              String chargeModelTitle, String batPowerTitle,String enbleTitle,
                              List<OneSelectItem.SelectItem> modelSelectItems, List<OneSelectItem.SelectItem> enableSelectItems) {
        this.title = title;
        this.itemType = itemType;
        this.key = key;
        this.startTime = startTime;
        this.endTime = endTime;
        this.start_hh = start_hh;
        this.start_mm = start_mm;
        this.end_hh = end_hh;
        this.end_mm = end_mm;
        this.batPowerUnit = batPowerUnit;
        this.batPowerRang = batPowerRang;
        this.chargeModelTitle = chargeModelTitle;
        this.batPowerTitle = batPowerTitle;
        this.enbleTitle = enbleTitle;
        this.modelSelectItems = modelSelectItems;
        this.enableSelectItems = enableSelectItems;
    }

    /**
     * Same as the other constructor, but also stores the given text in the inherited
     * itemInstralation field.
     */
    public WitPeriodModelItem(String title, int itemType, String key,String instralation, String startTime, String endTime,
                              int start_hh, int start_mm, int end_hh, int end_mm,
                              String batPowerUnit, String batPowerRang,
                              String chargeModelTitle, String batPowerTitle,String enbleTitle,
                              List<OneSelectItem.SelectItem> modelSelectItems, List<OneSelectItem.SelectItem> enableSelectItems) {
        this.title = title;
        this.itemType = itemType;
        this.key = key;
        this.itemInstralation = instralation;
        this.startTime = startTime;
        this.endTime = endTime;
        this.start_hh = start_hh;
        this.start_mm = start_mm;
        this.end_hh = end_hh;
        this.end_mm = end_mm;
        this.batPowerUnit = batPowerUnit;
        this.batPowerRang = batPowerRang;
        this.chargeModelTitle = chargeModelTitle;
        this.batPowerTitle = batPowerTitle;
        this.enbleTitle = enbleTitle;
        this.modelSelectItems = modelSelectItems;
        this.enableSelectItems = enableSelectItems;
    }

    /**
     * Returns titles in list order, so index i here matches the index from getModelIndexByValue;
     * expects modelSelectItems to be set.
     */
    public String[] getModelSelectItemTitles() {
        String[] titles = new String[modelSelectItems.size()];
        for (int i = 0; i < modelSelectItems.size(); i++) {
            titles[i] = modelSelectItems.get(i).title;
        }
        return titles;
    }

    /**
     * Returns 0 both when the list is null and when no value matches, so a miss selects the first
     * option.
     */
    public int getModelIndexByValue(String value) {
        if (modelSelectItems == null) {
            return 0;
        }
        for (int i = 0; i < modelSelectItems.size(); i++) {
            if (modelSelectItems.get(i).value.equals(value)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Enable-option counterpart of getModelSelectItemTitles, with the same order and precondition.
     */
    public String[] getEnableSelectItemTitles() {
        String[] titles = new String[enableSelectItems.size()];
        for (int i = 0; i < enableSelectItems.size(); i++) {
            titles[i] = enableSelectItems.get(i).title;
        }
        return titles;
    }

    public int getEnableIndexByValue(String value) {
        if (enableSelectItems == null) {
            return 0;
        }
        for (int i = 0; i < enableSelectItems.size(); i++) {
            if (enableSelectItems.get(i).value.equals(value)) {
                return i;
            }
        }
        return 0;
    }

    public boolean isEnable(){
        return "1".equals(enableValue);
    }

    //校验输入是否正确
    public boolean checkInputAvailable(List<WitPeriodModelItem> timePeriodList) {
        // A period with all four fields zero counts as unset and passes without any overlap check.
        if (end_hh == 0 && end_mm == 0 && start_hh == 0 && start_mm == 0) {
            return true;
        }
        if (isEndTimeGreatStartTime() == false) {
            return false;
        } else {
            List<WitPeriodModelItem> newList = new ArrayList<>();
            for (WitPeriodModelItem temp : timePeriodList) {
                // The identity comparison skips this item itself, so a period is never reported as
                // overlapping its own entry in the list.
                if (temp != this) {
                    //只检验设置了值的时间段
                    if (temp.start_hh > 0 || temp.start_mm > 0 || temp.end_hh > 0 || temp.end_mm > 0) {
                        newList.add(temp);
                    }
                }
            }
            boolean isAvailable = true;
            for (WitPeriodModelItem temp : newList) {
                if (isOverLap(temp)) {
                    isAvailable = false;
                    break;
                }
            }
            return isAvailable;
        }
    }

    //校验结束时间是否大于开始时间
    public boolean isEndTimeGreatStartTime() {
        // Strictly greater, so equal start and end fail. A period past midnight also fails: 22:00
        // to 02:00 gives 1320 and 120 minutes.
        int endMin = getTimeMinutes(end_hh, end_mm);
        int startMin = getTimeMinutes(start_hh, start_mm);
        if (endMin > startMin) {
            return true;
        }
        return false;
    }

    //判断两个时间段是否有交集
    public boolean isOverLap(WitPeriodModelItem modelItem) {
        int[] array = new int[4];
        int startHHMm = getTimeMinutes(start_hh, start_mm);
        array[0] = startHHMm;
        int endHHMm = getTimeMinutes(end_hh, end_mm);
        array[1] = endHHMm;
        int otherHMStartMin = modelItem.getTimeMinutes(modelItem.start_hh, modelItem.start_mm);
        array[2] = otherHMStartMin;
        int otherHMEndMin = modelItem.getTimeMinutes(modelItem.end_hh, modelItem.end_mm);
        array[3] = otherHMEndMin;

        // After sorting, array[3] - array[0] is the span from the earliest to the latest endpoint,
        // and the periods overlap when that span is no longer than their combined lengths.
        // Example: 08:00-10:00 and 11:00-12:00 give a span of 720 - 480 = 240 against 120 + 60 =
        // 180, so there is no overlap. With 10:00-12:00 instead, the span of 240 equals 120 + 120,
        // so periods that only touch count as overlapping.
        Arrays.sort(array);
        if (array[3] - array[0] <= (endHHMm - startHHMm) + (otherHMEndMin - otherHMStartMin)) {
            return true;
        }
        return false;
    }

    public void applyWeekMask(int weekMask) {
        List<String> days = new ArrayList<>();
        // Bit i stands for day i + 1, so mask 5 (bits 0 and 2) gives ["1", "3"]. Bits above 6 are
        // ignored, and zero or a negative mask leaves an empty list.
        if (weekMask > 0) {
            for (int i = 0; i < 7; i++) {
                if ((weekMask & (1 << i)) != 0) {
                    days.add(String.valueOf(i + 1));
                }
            }
            // All seven bits set, e.g. mask 127, collapse to the single entry "0".
            if (days.size() == 7) {
                days.clear();
                days.add("0");
            }
        }
        weekDays = days;
    }

    public static boolean isAllWeekDaysSelected(List<String> days) {
        // Needs at least seven entries with each of "1" to "7" present; extra entries such as "0"
        // or duplicates do not make it fail.
        if (days == null || days.size() < 7) {
            return false;
        }
        for (int i = 1; i <= 7; i++) {
            if (!days.contains(String.valueOf(i))) {
                return false;
            }
        }
        return true;
    }

    public static List<String> sortWeekDays(List<String> days) {
        List<String> sorted = new ArrayList<>();
        if (days == null || days.isEmpty()) {
            return sorted;
        }
        // Either form of "every day" is reduced to ["0"], so callers get one representation.
        if (days.contains("0") || isAllWeekDaysSelected(days)) {
            sorted.add("0");
            return sorted;
        }
        for (String day : days) {
            // Drops null, empty and repeated entries before sorting.
            if (day != null && !day.isEmpty() && !sorted.contains(day)) {
                sorted.add(day);
            }
        }
        // Sorts by numeric value, e.g. ["5", "2", "5"] becomes ["2", "5"]; a pair that fails to
        // parse compares as equal.
        Collections.sort(sorted, (o1, o2) -> {
            try {
                return Integer.parseInt(o1) - Integer.parseInt(o2);
            } catch (Exception ignored) {
                return 0;
            }
        });
        return sorted;
    }

    public String getWeekText(Context context) {
        // With no days chosen, the select prompt is shown instead of an empty label.
        if (weekDays == null || weekDays.isEmpty()) {
            return context.getString(R.string.m225请选择);
        }
        if (weekDays.contains("0") || WitPeriodModelItem.isAllWeekDaysSelected(weekDays)) {
            return context.getString(R.string.implemented_daily);
        }
        List<String> sorted = WitPeriodModelItem.sortWeekDays(weekDays);
        StringBuilder sb = new StringBuilder();
        for (String day : sorted) {
            try {
                // Values outside 1 to 7 and unparsable ones are skipped without error, and the
                // names are joined with a full-width comma.
                int position = Integer.parseInt(day) - 1;
                if (position >= 0 && position < WEEK_NAME_RES.length) {
                    if (sb.length() > 0) {
                        sb.append("，");
                    }
                    sb.append(context.getString(WEEK_NAME_RES[position]));
                }
            } catch (Exception ignored) {
            }
        }
        return sb.toString();
    }

    public String buildWeekParam() {
        if (weekDays == null || weekDays.isEmpty()) {
            return "";
        }
        // Unlike getWeekText, "every day" is sent as the full list of seven days, not as "0".
        if (weekDays.contains("0") || WitPeriodModelItem.isAllWeekDaysSelected(weekDays)) {
            return "1,2,3,4,5,6,7";
        }
        List<String> sorted = WitPeriodModelItem.sortWeekDays(weekDays);
        // sortWeekDays can still return empty here when every entry is null or empty.
        if (sorted.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String day : sorted) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(day);
        }
        return sb.toString();
    }

    //根据时分数据 看一天中过了多少个分钟
    private int getTimeMinutes(int hh, int mm) {
        // Minutes since midnight, e.g. 13:45 gives 825; there is no range check on hours or
        // minutes.
        int minutes = hh * 60 + mm;
        return minutes;
    }

    public static class SelectItem {
        public SelectItem() {
        }

        public SelectItem(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public String title;
        public String value;
    }

}
