/*
 * Mutable row for a multi-type list. getItemType fulfils MultiItemEntity so the list adapter can
 * pick a layout per row, while time, titles and values carry that row's content.
 */
package com.welbedex.shinephone.server.bean.fragment1v3;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * One row of the energy data list: a time with its titled values, or a header row.
 */
public class EnergyDataV3Bean implements MultiItemEntity {
    /**
     * Returned unchanged by getItemType, so it must match a row type the adapter knows; it is 0
     * until setItemType is called.
     */
    private int itemType;
    private float time;
    private List<String> titles;
    /**
     * Matched to titles by position, one number per title; the setters do not check that both
     * lists have the same length.
     */
    private List<Float> values;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public List<Float> getValues() {
        return values;
    }

    public void setValues(List<Float> values) {
        this.values = values;
    }
}
