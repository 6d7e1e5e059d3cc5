package com.welbedex.shinephone.server.bean.messagecenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One message of the message center (as the server sends it): title and text in Chinese and
 * English, time, read state ("0" unread), its kind and what it refers to (remarks); itemType is
 * the row kind of the list.
 */
public class MessageDetailbean implements MultiItemEntity {
    private String id;
    private String type;
    private String titleCN;
    private String titleEN;
    private String contentCN;
    private String contentEN;
    private String time;
    private String isRead;
    private String remarks;
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitleCN() {
        return titleCN;
    }

    public String getTitleEN() {
        return titleEN;
    }

    public String getContentCN() {
        return contentCN;
    }

    public String getContentEN() {
        return contentEN;
    }

    public String getTime() {
        return time;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getRemarks() {
        return remarks;
    }
}
