/*
 * Holds three separate option lists with their titles and chosen values. For each list it returns
 * the titles to show and the position of a value, using OneSelectItem's shared helpers.
 */
package com.welbedex.shinephone.devicesetting.settype;

import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;

import java.util.List;

/**
 * Dynamic balance Basic Item: three choices in one row (dynamo, grid, link), each with its title,
 * options and chosen value.
 */
public class DynamoItem extends DeviceSettingModel {
    public String dynamoTitle;
    public String gridTitle;
    public String welinkTitle;

    public List<OneSelectItem.SelectItem> dynamoItems;
    public List<OneSelectItem.SelectItem> gridItems;
    public List<OneSelectItem.SelectItem> welinkItems;

    public String dynamoValue;
    public String gridValue;
    public String weilinkValue;

    /**
     * titlesOf reads the list's size, so this and the grid and welink getters need their lists to
     * be set first.
     */
    public String[] getDynamoItemTitles() {
        return OneSelectItem.titlesOf(dynamoItems);
    }

    public String[] getGridItemTitles() {
        return OneSelectItem.titlesOf(gridItems);
    }

    public String[] getWelinkItemTitles() {
        return OneSelectItem.titlesOf(welinkItems);
    }

    /**
     * A value of "5.0" finds an item whose value is "5" by numeric comparison. An unknown value
     * returns 0, the same as the first item.
     */
    public int getDynamoIndexByValue(String text) {
        return OneSelectItem.indexOf(dynamoItems, text);
    }

    public int getGridIndexByValue(String text) {
        return OneSelectItem.indexOf(gridItems, text);
    }

    public int getWelinkIndexByValue(String text) {
        return OneSelectItem.indexOf(welinkItems, text);
    }
}
