package com.welbedex.shinephone.devicesetting.settype;

import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;

import java.util.List;

/**
 * Charge period Basic Item: a charge mode chosen from selectItems, a start and end time, and the
 * period's max power, battery voltage and SOC with their titles, units and ranges.
 */
public class PeriodModelItem extends DeviceSettingModel {
    public String startTime;
    public String endTime;
    public int start_hh;
    public int start_mm;
    public int end_hh;
    public int end_mm;

    public String chargeModelValue;
    public String maxPowerValue;
    public String batVolValue;
    public String batSocValue;

    public String chargeModelTitle;
    public String maxPowerTitle;
    public String batVolTitle;
    public String batSocTitle;

    public String maxPowerUnit;
    public String batVolUnit;
    public String batSocUnit;

    public String maxPowerRang;
    public String batVolRang;
    public String batSocRang;

    public List<OneSelectItem.SelectItem> selectItems;

    public String[] getSelectItemTitles() {
        return OneSelectItem.titlesOf(selectItems);
    }

    public int getIndexByValue(String text) {
        return OneSelectItem.indexOf(selectItems, text);
    }
}
