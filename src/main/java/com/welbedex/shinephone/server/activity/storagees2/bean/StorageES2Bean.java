package com.welbedex.shinephone.server.activity.storagees2.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the storage parameter list: type 1 a section title, 2 and 3 a value; "key" names the
 * reply field that gives the value.
 */
public class StorageES2Bean implements MultiItemEntity {
    public int type;
    public String title;
    public String key;
    public String value;

    public StorageES2Bean(int type, String title, String key, String value) {
        this.type = type;
        this.title = title;
        this.key = key;
        this.value = value;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
