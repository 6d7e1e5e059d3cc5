/*
 * Describes one device in a room: its sn, type, name, room, state and energy figures, and the
 * address of its icon. Identity rests on sn alone, so two instances with the same sn are equal and
 * hash alike whatever their other fields hold, and a refreshed copy of a device matches the old
 * entry in a set or in list removal. The online and on/off state is kept twice, as text (online,
 * onoff) and as int (deviceOnline, deviceOnoff), and nothing here keeps the two forms in step.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import java.util.Objects;

/**
 * A device inside a room, equal by sn (the "dList" of a room's info).
 */
public class HomeRoomDeviceBean {
    private String sn;
    private String devType;
    private String name;
    private int roomId;
    private String roomName;
    private String mode;
    private String host;
    private String boostId;
    private String isHaveLoad;
    private String online;
    private String onoff;
    private String power;
    private String roomTemp;
    private String setTemp;
    private String dayEle;
    /**
     * dayEle and totalEle, like power and the temperatures, are strings and must be parsed before
     * any sum or comparison.
     */
    private String totalEle;
    private String iconUrl;
    private int deviceOnline;
    private int deviceOnoff;
    /**
     * intType is an int separate from the text devType, and neither setter updates the other.
     */
    private int intType;

    /**
     * Compares sn alone through Objects.equals, so two devices whose sn are both null count as
     * equal, and a device never equals null or an object that is not a HomeRoomDeviceBean.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof HomeRoomDeviceBean && Objects.equals(sn, ((HomeRoomDeviceBean) o).sn);
    }

    /**
     * Hashes sn alone to match equals, and a null sn hashes to 0. Changing sn after the object is
     * put in a hash-based set or map leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(sn);
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getBoostId() {
        return boostId;
    }

    public void setBoostId(String boostId) {
        this.boostId = boostId;
    }

    public String getIsHaveLoad() {
        return isHaveLoad;
    }

    public void setIsHaveLoad(String isHaveLoad) {
        this.isHaveLoad = isHaveLoad;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getOnoff() {
        return onoff;
    }

    public void setOnoff(String onoff) {
        this.onoff = onoff;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getRoomTemp() {
        return roomTemp;
    }

    public void setRoomTemp(String roomTemp) {
        this.roomTemp = roomTemp;
    }

    public String getSetTemp() {
        return setTemp;
    }

    public void setSetTemp(String setTemp) {
        this.setTemp = setTemp;
    }

    public String getDayEle() {
        return dayEle;
    }

    public void setDayEle(String dayEle) {
        this.dayEle = dayEle;
    }

    public String getTotalEle() {
        return totalEle;
    }

    public void setTotalEle(String totalEle) {
        this.totalEle = totalEle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getDeviceOnline() {
        return deviceOnline;
    }

    public void setDeviceOnline(int deviceOnline) {
        this.deviceOnline = deviceOnline;
    }

    public int getDeviceOnoff() {
        return deviceOnoff;
    }

    public void setDeviceOnoff(int deviceOnoff) {
        this.deviceOnoff = deviceOnoff;
    }

    public int getIntType() {
        return intType;
    }

    public void setIntType(int intType) {
        this.intType = intType;
    }
}
