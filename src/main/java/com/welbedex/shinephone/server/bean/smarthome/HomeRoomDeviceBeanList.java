/*
 * Models a room's info reply: an int code and a DataBean that pairs the room's int online value
 * and its text temperature and humidity with the list of its devices.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import java.util.List;

/**
 * A room's info reply: {"code":0,"data":{"online":..,"temp":..,"humidity":..,"dList":[devices]}}.
 */
public class HomeRoomDeviceBeanList {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int online;
        private String temp;
        private String humidity;
        /**
         * Each element compares by sn, so contains and remove on this list match a device by sn
         * alone.
         */
        private List<HomeRoomDeviceBean> dList;

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        /**
         * Returns the list as stored, which is null until it is set, so callers that loop over it
         * need a null check.
         */
        public List<HomeRoomDeviceBean> getdList() {
            return dList;
        }

        public void setdList(List<HomeRoomDeviceBean> dList) {
            this.dList = dList;
        }
    }
}
