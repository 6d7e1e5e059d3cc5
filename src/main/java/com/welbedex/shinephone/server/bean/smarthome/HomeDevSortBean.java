package com.welbedex.shinephone.server.bean.smarthome;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * When the user last pinned a device to the top of the device list (Room table HomeDevSortBean).
 */
@Entity
public class HomeDevSortBean {
    private String userId;
    private String time;

    @PrimaryKey
    @NonNull
    private String devId = "";

    @NonNull
    public String getDevId() {
        return devId;
    }

    public void setDevId(@NonNull String devId) {
        this.devId = devId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
