/*
 * Wraps a room list reply: an int code and the rooms in data. The list stays null until setData is
 * called or the field is filled directly.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import java.util.List;

/**
 * The room list reply: {"code":0,"data":[rooms]}.
 */
public class HomeRoomBeanList {
    private int code;
    private List<HomeRoomBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<HomeRoomBean> getData() {
        return data;
    }

    public void setData(List<HomeRoomBean> data) {
        this.data = data;
    }
}
