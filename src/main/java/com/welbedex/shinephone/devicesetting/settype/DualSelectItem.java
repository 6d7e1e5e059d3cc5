/*
 * Models a setting row with two separate option lists, each chosen on its own. The current choices
 * live in optionOneValue and optionTwoValue. The title getters supply the labels for each chooser,
 * and the index lookups turn a stored value back into a position in its list.
 */
package com.welbedex.shinephone.devicesetting.settype;

import android.text.TextUtils;

import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;

import java.util.List;

/**
 * DualSelect Basic Item
 */

public class DualSelectItem extends DeviceSettingModel {
    /**
     * Options for the first chooser; index i here lines up with index i of getOptionOneItemTitles.
     */
    public List<SelectItem> optionOneItems;
    /**
     * Options for the second chooser, searched by getOptionTwoIndexByValue.
     */
    public List<SelectItem> optionTwoItems;

    /**
     * Stored choice for the first list; getOptionOneIndexByValue converts such a value to a list
     * position.
     */
    public String optionOneValue;
    public String optionTwoValue;

    /**
     * One option: title is shown, value is what gets stored, and subItems can nest further
     * options. toString returns the title, so the option displays as its label.
     */
    public static class SelectItem {
        public String title;
        public String value;
        public List<SelectItem> subItems;


        public SelectItem() {

        }

        public SelectItem(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public SelectItem(String title, String value, List<SelectItem> subItems) {
            this.title = title;
            this.value = value;
            this.subItems = subItems;
        }

        @Override
        public String toString() {
            return title;
        }
    }


    /**
     * Requires optionOneItems to be non-null; titles keep list order.
     */
    public String[] getOptionOneItemTitles() {
        String[] titles = new String[optionOneItems.size()];
        for (int i = 0; i < optionOneItems.size(); i++) {
            titles[i] = optionOneItems.get(i).title;
        }

        return titles;

    }


    /**
     * Index of the option whose value matches text, textually or numerically; 0 if none matches
     */
    public int getOptionOneIndexByValue(String text) {
        try {
            if (optionOneItems != null) {
                for (int i = 0; i < optionOneItems.size(); i++) {
                    String it = optionOneItems.get(i).value;
                    // An empty text or empty option value never matches, so empty text always
                    // falls through to 0.
                    if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(it)) {
                        if (it.equals(text)) {
                            return i;
                        } else {
                            // The numeric comparison lets "1" match "1.0"; an option is skipped
                            // if either side is not a number.
                            try {
                                double itd = Double.parseDouble(it);
                                double td = Double.parseDouble(text);
                                if (itd == td) {
                                    return i;
                                }
                            } catch (NumberFormatException e) {
                                // not numeric; try the next option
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


    /**
     * Requires optionTwoItems to be non-null; ordering is the same as in getOptionOneItemTitles.
     */
    public String[] getOptionTwoTitles() {
        String[] titles = new String[optionTwoItems.size()];
        for (int i = 0; i < optionTwoItems.size(); i++) {
            titles[i] = optionTwoItems.get(i).title;
        }

        return titles;
    }

    /**
     * Index of the option whose value matches text, textually or numerically; 0 if none matches
     */
    public int getOptionTwoIndexByValue(String text) {
        // Uses the same matching as getOptionOneIndexByValue, but over optionTwoItems: exact
        // string first, then equal doubles, so text "2" picks an option valued "2.00". A null list
        // or no match returns 0.
        try {
            if (optionTwoItems != null) {
                for (int i = 0; i < optionTwoItems.size(); i++) {
                    String it = optionTwoItems.get(i).value;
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
                                // not numeric; try the next option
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
