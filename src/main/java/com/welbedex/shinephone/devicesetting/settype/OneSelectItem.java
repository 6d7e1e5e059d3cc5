package com.welbedex.shinephone.devicesetting.settype;

import android.text.TextUtils;

import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;

import java.util.List;

/**
 * One Choice Setting Basic Item
 */
public class OneSelectItem extends DeviceSettingModel {

    //当前选中的值
    public String oneChooseValue;
    public List<SelectItem> selectItems;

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
        if (selectItems == null || TextUtils.isEmpty(text)) return 0;
        for (int i = 0; i < selectItems.size(); i++) {
            String it = selectItems.get(i).value;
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
