package com.welbedex.shinephone.oss.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A photo of a work order's service information (type 0, its file or address) or the "add" tile
 * (type 1).
 */
public class OrderPhotoBean implements MultiItemEntity {
    private String url;
    private int type;

    @Override
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
