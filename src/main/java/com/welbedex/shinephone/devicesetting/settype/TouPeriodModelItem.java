/*
 * Models one time-of-use period: a start and end time, three charging figures each with title,
 * unit and range text, and two on/off directions, grid charge and battery sell, each picked from
 * its own option list. The two directions are packed into one code and unpacked again through
 * getCombinedChargeSellValue and setCombinedChargeSellValue. The title and index helpers translate
 * between the option lists and the choosers.
 */
package com.welbedex.shinephone.devicesetting.settype;

import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;

import java.util.List;

/**
 * TOU period Basic Item
 */

public class TouPeriodModelItem extends DeviceSettingModel {


    /**
     * The constructor sets the time strings and the hour/minute ints independently, and nothing
     * here keeps them in sync.
     */
    public String startTime;
    public String endTime;
    public int start_hh;
    public int start_mm;
    public int end_hh;
    public int end_mm;

    /**
     * 充电信息
     */
    public String maxPowerValue;
    public String batVolValue;
    public String batSocValue;

    /**
     * 充放电方向
     */
    public String gridChargeValue;
    /**
     * gridChargeValue and batSellValue each hold "1" for on; any other value, including null,
     * counts as off in the combined code.
     */
    public String batSellValue;

    /**
     * 充电信息单位&范围
     */
    public String maxPowerUnit;
    public String batVolUnit;
    public String batSocUnit;

    public String maxPowerRang;
    public String batVolRang;
    public String batSocRang;

    /**
     * 充放电方向 title
     */
    public String gridChargeTitle;
    public String batSellTitle;

    /**
     * 充电信息 title
     */
    public String maxPowerTitle;
    public String batVolTitle;
    public String batSocTitle;

    /**
     * 充放电选择列表
     */
    public List<OneSelectItem.SelectItem> gridChargeSelectItems;
    public List<OneSelectItem.SelectItem> batSellSelectItems;

    /**
     * Leaves every field null or 0; the title helpers then return empty arrays and the index
     * lookups return -1.
     */
    public TouPeriodModelItem() {

    }

    public TouPeriodModelItem(String title, int itemType, String key,
                              String maxPowerUnit, String batVolUnit, String batSocUnit, String maxPowerRang, String batVolRang, String batSocRang,
                              String gridChargeTitle, String batSellTitle,
                              String maxPowerTitle, String batVolTitle, String batSocTitle,
                              int start_hh, int start_mm, int end_hh, int end_mm, String startTime, String endTime,
                              List<OneSelectItem.SelectItem> gridChargeSelectItems,
                              List<OneSelectItem.SelectItem> batSellSelectItems) {
        this.title = title;
        this.itemType = itemType;
        this.key = key;

        this.startTime = startTime;
        this.endTime = endTime;

        this.start_hh = start_hh;
        this.start_mm = start_mm;
        this.end_hh = end_hh;
        this.end_mm = end_mm;

        this.maxPowerUnit = maxPowerUnit;
        this.batVolUnit = batVolUnit;
        this.batSocUnit = batSocUnit;

        this.maxPowerRang = maxPowerRang;
        this.batVolRang = batVolRang;
        this.batSocRang = batSocRang;

        this.gridChargeTitle = gridChargeTitle;
        this.batSellTitle = batSellTitle;

        this.maxPowerTitle = maxPowerTitle;
        this.batVolTitle = batVolTitle;
        this.batSocTitle = batSocTitle;

        this.gridChargeSelectItems = gridChargeSelectItems;
        this.batSellSelectItems = batSellSelectItems;
    }


    public String[] getGridChargeSelectItemTitles() {
        return getSelectItemTitles(gridChargeSelectItems);
    }

    public String[] getBatSellSelectItemTitles() {
        return getSelectItemTitles(batSellSelectItems);
    }

    /**
     * A null list yields an empty array rather than failing.
     */
    private String[] getSelectItemTitles(List<OneSelectItem.SelectItem> selectItems) {
        if (selectItems == null) {
            return new String[0];
        }
        String[] titles = new String[selectItems.size()];
        for (int i = 0; i < selectItems.size(); i++) {
            titles[i] = selectItems.get(i).title;
        }

        return titles;
    }

    public int getGridChargeIndexByValue(String text) {
        return getIndexByValue(gridChargeSelectItems, text);
    }


    public int getBatSellIndexByValue(String text) {
        return getIndexByValue(batSellSelectItems, text);
    }


    /**
     * Packs the two flags into a 0-3 code, with grid charge worth 1 and battery sell worth 2,
     * added together. For example, charge on and sell off gives "1", and both on gives "3".
     */
    public String getCombinedChargeSellValue() {
        boolean isChargeEnable = "1".equals(gridChargeValue);
        boolean isBatSellEnable = "1".equals(batSellValue);

        String result;
        if (isChargeEnable && isBatSellEnable) {
            result = "3";
        } else if (!isChargeEnable && isBatSellEnable) {
            result = "2";
        } else if (isChargeEnable) {
            result = "1";
        } else {
            result = "0";
        }
        return result;
    }

    /**
     * Inverse of getCombinedChargeSellValue: "1", "2" and "3" set the flags as encoded there,
     * while null, "0" or any other string turns both off, so getCombinedChargeSellValue afterwards
     * returns "0". The null guard is needed because a switch on a null string throws.
     */
    public void setCombinedChargeSellValue(String value) {

        if (value == null) {
            value = "";
        }

        switch (value) {
            case "1":
                gridChargeValue = "1";
                batSellValue = "0";
                break;
            case "2":
                gridChargeValue = "0";
                batSellValue = "1";
                break;
            case "3":
                gridChargeValue = "1";
                batSellValue = "1";
                break;
            default:
                gridChargeValue = "0";
                batSellValue = "0";
                break;
        }

    }

    /**
     * Uses exact string match only. Unlike the other row types, it returns -1 rather than 0 when
     * the list or text is null or nothing matches, so callers must handle -1 before using the
     * result as a position.
     */
    private int getIndexByValue(List<OneSelectItem.SelectItem> selectItems, String text) {
        if (selectItems != null && text != null) {
            for (int i = 0; i < selectItems.size(); i++) {
                if (text.equals(selectItems.get(i).value)) {
                    return i;
                }
            }
        }
        return -1;
    }


}
