/*
 * Turns a period's repeat day list and its mode number into display text from app string
 * resources, for the rows of the setting screen.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set.model.ShineMaster4GXTouTime;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShineMaster4GXValueUtils {

    private ShineMaster4GXValueUtils() {
    }

    /**
     * Returns "" for null or empty input. The flag from ShineMaster4GXTouTime picks the weekday
     * label (0) or weekend label (1) first; failing that, seven entries give the everyday label.
     * Any other list is joined in its own order with commas from the per-day strings for 1 to 7,
     * so [1,3] gives the Monday and Wednesday texts. Values outside 1 to 7 are skipped.
     */
    public static String getRepeatRule(List<Integer> repeatRule) {
        if (repeatRule == null || repeatRule.isEmpty()) {
            return "";
        }
        int repeatRuleFlag = ShineMaster4GXTouTime.resolveRepeatRuleFlag(repeatRule);

        if (repeatRuleFlag == 0) {
            return ShineApplication.getAppString(R.string.shinemaster4gx_repeat_weekday);
        } else if (repeatRuleFlag == 1) {
            return ShineApplication.getAppString(R.string.周末);
        } else if (repeatRule.size() == 7) {
            return ShineApplication.getAppString(R.string.everyday_execute);
        }

        Map<Integer, String> map = new HashMap<>();
        map.put(1, ShineApplication.getAppString(R.string.monday_execute));
        map.put(2, ShineApplication.getAppString(R.string.tuesday_execute));
        map.put(3, ShineApplication.getAppString(R.string.wednesday_execute));
        map.put(4, ShineApplication.getAppString(R.string.thursday_execute));
        map.put(5, ShineApplication.getAppString(R.string.friday_execute));
        map.put(6, ShineApplication.getAppString(R.string.saturday_execute));
        map.put(7, ShineApplication.getAppString(R.string.sunday_execute));

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < repeatRule.size(); i++) {
            String text = map.get(repeatRule.get(i));
            if (text != null) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(text);
            }
        }
        return builder.toString();
    }

    /**
     * Maps modes 0 to 3 to their labels; any other number returns an empty string.
     */
    public static String getPeriodMode(int periodMode) {
        switch (periodMode) {
            case 0:
                return ShineApplication.getAppString(R.string.load_first);
            case 1:
                return ShineApplication.getAppString(R.string.battery_first);
            case 2:
                return ShineApplication.getAppString(R.string.m210电网优先);
            case 3:
                return ShineApplication.getAppString(R.string.standby_mode);
            default:
                return "";
        }
    }
}
