/*
 * A setting row that carries only a title, key and item type; its constructor takes the key before
 * the type.
 */
package com.welbedex.shinephone.devicesetting.settype;

import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;

/**
 * Basic Item of next setting page set
 */

public class NextPageItem extends DeviceSettingModel {


    public NextPageItem(){}
    public NextPageItem(String title,String key,int type){
        this.title = title;
        this.key = key;
        this.itemType = type;
    }
}
