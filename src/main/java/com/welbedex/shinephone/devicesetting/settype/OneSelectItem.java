package com.welbedex.shinephone.devicesetting.settype;

import android.text.TextUtils;

import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;

import java.util.List;

/**
 * One Choice Setting Basic Item
 */
public class OneSelectItem extends DeviceSettingModel {

    // value of the chosen option
    public String oneChooseValue;
    public List<SelectItem> selectItems;
    // unit or range text shown beside the choice
    public String rangeS;
    // range the value must fall in, as "[min,max]"
    public String range;

    /**
     * One option: the title shown, the value sent, an optional explanation and nested options.
     */
    public static class SelectItem {
        public String title;
        public String value;
        public String selectItemInstralation;
        public List<SelectItem> subItems;

        public SelectItem() {
        }

        public SelectItem(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public SelectItem(String title, String selectItemInstralation, String value) {
            this.title = title;
            this.selectItemInstralation = selectItemInstralation;
            this.value = value;
        }

        public SelectItem(String title, String value, List<SelectItem> subItems) {
            this.title = title;
            this.value = value;
            this.subItems = subItems;
        }
    }

    public OneSelectItem() {
    }

    public OneSelectItem(String title, int itemType, String key, List<SelectItem> selectItems) {
        this.title = title;
        this.itemType = itemType;
        this.key = key;
        this.selectItems = selectItems;
    }

    public OneSelectItem(String title, int itemType, String key, List<SelectItem> selectItems, String itemInstralation) {
        this(title, itemType, key, selectItems);
        this.itemInstralation = itemInstralation;
    }

    public String[] getSelectItemTitles() {
        return titlesOf(selectItems);
    }

    public int getIndexByValue(String text) {
        return indexOf(selectItems, text);
    }

    static String[] titlesOf(List<SelectItem> items) {
        String[] titles = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            titles[i] = items.get(i).title;
        }
        return titles;
    }

    /**
     * Index of the item whose value matches text, textually or numerically; 0 if none matches
     */
    static int indexOf(List<SelectItem> items, String text) {
        if (items == null || TextUtils.isEmpty(text)) return 0;
        for (int i = 0; i < items.size(); i++) {
            String it = items.get(i).value;
            if (TextUtils.isEmpty(it)) continue;
            if (it.equals(text)) return i;
            try {
                if (Double.parseDouble(it) == Double.parseDouble(text)) return i;
            } catch (NumberFormatException e) {
                // not a number: no match
            }
        }
        return 0;
    }
}
