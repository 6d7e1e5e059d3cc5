/*
 * Describes a setting row with two text inputs side by side, each with its own subtitle, hint,
 * range text, value and unit. Fields without a suffix belong to the first input and those ending
 * in 2 belong to the second. Getters and setters let the row's UI read and write them.
 */
package com.welbedex.shinephone.devicesetting.settype;

import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;

/**
 * doubleInput Basic Item
 */

public class DoubleInputItem extends DeviceSettingModel {

    public String subtitle1;
    public String hint;
    public String rangeS;
    /**
     * Starts null and holds what is entered in the first input; value2 plays the same role for the
     * second input.
     */
    public String value;
    public String range;
    public String unit;
    /**
     * Only one input type is kept, so whatever it holds applies to both inputs; it stays 0 unless
     * set.
     */
    public int inputType;

    public String subtitle2;
    public String hint2;
    public String rangeS2;
    public String value2;
    public String range2;
    public String unit2;

    /**
     * Leaves every field null or 0; callers fill them through the setters.
     */
    public DoubleInputItem() {
    }

    /**
     * Sets the title, item type and key, plus each input's subtitle and range pair; hints, values,
     * units and input type stay unset.
     */
    public DoubleInputItem(String title, int itemType, String key, String subtitle1, String subtitle2, String rangeS, String range, String rangeS2, String range2) {
        this.title = title;
        this.itemType = itemType;
        this.key = key;

        this.subtitle1 = subtitle1;
        this.subtitle2 = subtitle2;

        this.rangeS = rangeS;
        this.range = range;
        this.rangeS2 = rangeS2;
        this.range2 = range2;
    }


    public String getSubtitle1() {
        return subtitle1;
    }

    public void setSubtitle1(String subtitle1) {
        this.subtitle1 = subtitle1;
    }

    public String getSubtitle2() {
        return subtitle2;
    }

    public void setSubtitle2(String subtitle2) {
        this.subtitle2 = subtitle2;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getRangeS() {
        return rangeS;
    }

    public void setRangeS(String rangeS) {
        this.rangeS = rangeS;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }


    public String getHint2() {
        return hint2;
    }

    public void setHint2(String hint2) {
        this.hint2 = hint2;
    }

    public String getRangeS2() {
        return rangeS2;
    }

    public void setRangeS2(String rangeS2) {
        this.rangeS2 = rangeS2;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getRange2() {
        return range2;
    }

    public void setRange2(String range2) {
        this.range2 = range2;
    }

    public String getUnit2() {
        return unit2;
    }

    public void setUnit2(String unit2) {
        this.unit2 = unit2;
    }
}
