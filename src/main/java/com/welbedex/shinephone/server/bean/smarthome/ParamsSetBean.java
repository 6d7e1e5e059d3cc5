package com.welbedex.shinephone.server.bean.smarthome;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a charger's parameter list: its title (key), the server field (sfield), its value,
 * whether it may be changed without the settings password (authority). Type 1 rows can be edited,
 * type 2 rows are read only.
 */
public class ParamsSetBean implements MultiItemEntity {
    private int index;
    private int type;
    private String key;
    private Object value;
    private String sfield;
    private boolean authority;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getSfield() {
        return sfield;
    }

    public void setSfield(String sfield) {
        this.sfield = sfield;
    }

    public boolean isAuthority() {
        return authority;
    }

    public void setAuthority(boolean authority) {
        this.authority = authority;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
