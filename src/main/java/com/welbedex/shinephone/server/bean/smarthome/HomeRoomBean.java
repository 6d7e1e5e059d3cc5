/*
 * Carries one room as a list row: the room's id, name and cdn, plus two fields that belong to the
 * list rather than the room, a select flag and the item type that the multi-type list adapter
 * reads to pick the row layout.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A room of the smart home: id, name and the picture address (cdn).
 */
public class HomeRoomBean implements MultiItemEntity {
    private int id;
    private String name;
    private String cdn;
    private boolean select;
    private int itemType;

    /**
     * Returns itemType, which is 0 until setItemType is called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
