/*
 * Holds one row of a multi-type list. getItemType returns whatever was passed to setType, so the
 * adapter picks the row layout from that value. Parameter rows use key, sfield and value, and
 * section rows use title. index, authority and gunId are stored for callers and never read inside
 * this class.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a charger's local (AP / cable) settings list: a section title or a parameter (key, its
 * frame field sfield and value), typed by its row layout.
 */
public class WifiSetBean implements MultiItemEntity {
    private String title;
    private String key;
    private String sfield;
    /**
     * Kept as Object, so a reader must cast it back to the type the writer stored.
     */
    private Object value;
    private int index;
    /**
     * Stays 0 until setType is called, so an unset row reports item type 0.
     */
    private int type;
    private boolean authority;
    private int gunId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSfield() {
        return sfield;
    }

    public void setSfield(String sfield) {
        this.sfield = sfield;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAuthority() {
        return authority;
    }

    public void setAuthority(boolean authority) {
        this.authority = authority;
    }

    public int getGunId() {
        return gunId;
    }

    public void setGunId(int gunId) {
        this.gunId = gunId;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
