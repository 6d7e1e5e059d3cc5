/*
 * A setting row holding one date or time string; the constructors never set date, so it starts
 * null until assigned.
 */
package com.welbedex.shinephone.devicesetting.settype;

import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;

/**
 * Basic Item of Time setting
 */

public class OneDateItem extends DeviceSettingModel {
    public String date;


    public OneDateItem(){}

    public OneDateItem(String title, int itemType, String key){
        this.title = title;
        this.itemType = itemType;
        this.key = key;
    }

}
