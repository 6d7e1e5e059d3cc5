/*
 * Holds one device-setting row whose value is picked from a list of titled options, along with
 * range text and the current value. getSelectItemTitles supplies the option titles to a chooser,
 * and getIndexByValue maps a stored value back to its position in the list.
 */
package com.welbedex.shinephone.devicesetting.settype;

import android.text.TextUtils;

import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;

import java.util.List;

/**
 * ActiveP/reactivep Choice Setting Basic Item
 */
public class ActivePowerItem extends DeviceSettingModel {
    public String rangeS;
    public String range;
    public String value;

    //进行多个单选选择
    public String oneChooseValue;
    /**
     * Options in display order; position i in selectItems matches position i of the
     * getSelectItemTitles array.
     */
    public List<OneSelectItem.SelectItem> selectItems;

    public ActivePowerItem(String title, int itemType, String key, List<OneSelectItem.SelectItem> selectItems, String rangeS, String range) {
        this.title = title;
        this.itemType = itemType;
        this.key = key;
        this.selectItems = selectItems;
        this.rangeS = rangeS;
        this.range = range;
    }

    /**
     * Requires selectItems to be non-null; titles come out in list order.
     */
    public String[] getSelectItemTitles() {
        String[] titles = new String[selectItems.size()];
        for (int i = 0; i < selectItems.size(); i++) {
            titles[i] = selectItems.get(i).title;
        }

        return titles;
    }

    /**
     * Index of the item whose value matches text, textually or numerically; 0 if none matches
     */
    public int getIndexByValue(String text) {
        // Items are compared only when both text and the item value are non-empty, first as
        // strings and then as doubles, so text "50.0" selects an item valued "50". A null list,
        // empty text or no match all yield 0, the first option.
        try {
            if (selectItems != null) {
                for (int i = 0; i < selectItems.size(); i++) {
                    String it = selectItems.get(i).value;
                    if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(it)) {
                        if (it.equals(text)) {
                            return i;
                        } else {
                            try {
                                double itd = Double.parseDouble(it);
                                double td = Double.parseDouble(text);
                                if (itd == td) {
                                    return i;
                                }
                            } catch (NumberFormatException e) {
                                // A non-numeric value only matches textually; try the next item.
                            }
                        }
                    }
                }

            }
            return 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }


}
