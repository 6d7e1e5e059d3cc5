/*
 * Describes one choice row for a GroBoost mode: an icon resource id, title, description, mode
 * value and the row layout type that getItemType hands to the multi-type list adapter.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A GroBoost work mode as its choice list shows it.
 */
public class GroBoostModeBean implements MultiItemEntity {
    private int res;
    private String titile;
    private String des;
    private String mode;
    /**
     * Defaults to 0 until setItemType runs, so rows share layout type 0 unless a caller sets
     * otherwise.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
