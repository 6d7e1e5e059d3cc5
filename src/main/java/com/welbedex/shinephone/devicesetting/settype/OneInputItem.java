/*
 * Describes a single text-input setting row with range text, the entered value, a unit, an Android
 * input type and two optional extras, each extra filled by its own constructor overload.
 */
package com.welbedex.shinephone.devicesetting.settype;

import android.text.InputType;

import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;

/**
 * singleInput Basic Item
 */

public class OneInputItem extends DeviceSettingModel {

    public String rangeS;
    public String range;
    public String value;
    public String unit;
    /**
     * Defaults to plain text input; a numeric row must overwrite it after construction, since no
     * constructor sets it.
     */
    public int inputType = InputType.TYPE_CLASS_TEXT;

    /**
     * Stays 0 unless the overload taking an int is used.
     */
    public int scale;
    public String itemInstralation;

    public OneInputItem() {
    }

    public OneInputItem(String title, int itemType, String key, String rangeS, String range) {
        this.title = title;
        this.rangeS = rangeS;
        this.range = range;
        this.key = key;
        this.itemType = itemType;
    }

    public OneInputItem(String title, int itemType, String key, String rangeS, String range, int scale) {
        this.title = title;
        this.rangeS = rangeS;
        this.range = range;
        this.key = key;
        this.itemType = itemType;
        this.scale = scale;
    }

    public OneInputItem(String title, int itemType, String key, String rangeS, String range, String itemInstralation) {
        this.title = title;
        this.rangeS = rangeS;
        this.range = range;
        this.key = key;
        this.itemType = itemType;
        this.itemInstralation = itemInstralation;
    }
}
