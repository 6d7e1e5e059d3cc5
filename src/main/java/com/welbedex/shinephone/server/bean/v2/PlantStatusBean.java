package com.welbedex.shinephone.server.bean.v2;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A plant status tab of the plant list: icon, status name, plant count and whether it is selected.
 */
public class PlantStatusBean implements MultiItemEntity {
    private int icon;
    private String status;
    private String plantNum;
    private boolean check;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPlantNum() {
        return plantNum;
    }

    public void setPlantNum(String plantNum) {
        this.plantNum = plantNum;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /** Row type of PlantStatusAdapter: 1 for the selected status, else 0. */
    @Override
    public int getItemType() {
        return check ? 1 : 0;
    }
}
