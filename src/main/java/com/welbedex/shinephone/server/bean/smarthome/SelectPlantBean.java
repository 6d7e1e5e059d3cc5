/*
 * Backs a plant picker list. A row is either a plant, with id, name, image name and selection
 * flag, or another kind of row, told apart by itemType.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A plant to pick (itemType 0 a plant, others the list's extra rows).
 */
public class SelectPlantBean implements MultiItemEntity {
    private String plantId;
    private String plantName;
    private String plantImgName;
    /**
     * Starts false; only setSelect changes it.
     */
    private boolean select;

    /**
     * Public and mutable, so the view type can be changed without a setter; the no-arg constructor
     * leaves it 0, a plant row.
     */
    public int itemType;

    public SelectPlantBean() {
    }

    public SelectPlantBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getPlantImgName() {
        return plantImgName;
    }

    public void setPlantImgName(String plantImgName) {
        this.plantImgName = plantImgName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
