package com.welbedex.shinephone.server.activity.grohomemanager.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The control values readGrohomeManagerSetData returns in "obj": the backflow settings and the
 * five backflow time periods, each an array in GrohomeManagerTimePeriod.toParam order.
 */
public class GrohomeManagerControlValue {
    private String backflowEnable;
    private String backflowPtogridLimit;
    private String backflowPtouserLimit;
    private String failureProtectionTime;
    private String failureProtectionPower;
    private String[] backflowTime1, backflowTime2, backflowTime3, backflowTime4, backflowTime5;

    public String getBackflowEnable() {
        return backflowEnable;
    }

    public String getBackflowPtogridLimit() {
        return backflowPtogridLimit;
    }

    public String getBackflowPtouserLimit() {
        return backflowPtouserLimit;
    }

    public String getFailureProtectionTime() {
        return failureProtectionTime;
    }

    public String getFailureProtectionPower() {
        return failureProtectionPower;
    }

    /** The set periods; an empty slot ("[]" or absent) is left out. */
    public List<GrohomeManagerTimePeriod> getTimePeriodList() {
        List<GrohomeManagerTimePeriod> list = new ArrayList<>();
        String[][] slots = {backflowTime1, backflowTime2, backflowTime3, backflowTime4, backflowTime5};
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null || slots[i].length < 5) continue;
            GrohomeManagerTimePeriod item = GrohomeManagerTimePeriod.parse(slots[i]);
            item.setId(String.valueOf(i + 1));
            list.add(item);
        }
        return list;
    }
}
