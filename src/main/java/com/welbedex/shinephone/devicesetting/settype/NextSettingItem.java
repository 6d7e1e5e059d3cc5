/*
 * A row holding only a title, key and item type; its only constructor takes the key before the
 * type.
 */
package com.welbedex.shinephone.devicesetting.settype;

import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;

/**
 * Basic Item of next setting page
 */

public class NextSettingItem extends DeviceSettingModel {
    public NextSettingItem(String title,String key,int type){
        this.title = title;
        this.key = key;
        this.itemType = type;
    }
}
