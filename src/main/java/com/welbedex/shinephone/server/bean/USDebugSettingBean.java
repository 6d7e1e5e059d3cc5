package com.welbedex.shinephone.server.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a TLX-H US setting list: title, value (index or number), the text shown and its
 * unit. itemType picks the row layout.
 */
public class USDebugSettingBean implements MultiItemEntity {
    private String title;
    private String value;
    private String valueStr;
    private String unit;
    private int itemType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueStr() {
        return valueStr;
    }

    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
