/*
 * Represents one row of the smart-home device list; getItemType returns intType so a multi-type
 * adapter picks each row's layout from it. Besides the flat fields, a row may carry a NoahBean,
 * Aura5000Bean, GroplugBean, ThirdPartyMeterBean or the transient groBean. Equality and hash code
 * depend on devId alone, so two rows with the same devId count as one in sets, maps and contains
 * checks even if every other field differs.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welbedex.shinephone.server.activity.smarthome.mygro.bean.GroBean;
import com.welbedex.shinephone.server.activity.smarthome.noah.Aura5000Bean;
import com.welbedex.shinephone.server.activity.smarthome.noah.GroplugBean;
import com.welbedex.shinephone.server.activity.smarthome.noah.NoahBean;
import com.welbedex.shinephone.server.activity.smarthome.noah.ThirdPartyMeterBean;
import java.util.Objects;

/**
 * A device of the smart-home device list (the server's "data" rows), or a Gro, Noah, GroPlug or third-party meter the app wraps as one; intType picks its row layout.
 */
public class GroDeviceBean implements MultiItemEntity {
    private String devId;
    private String devType;
    private String name;
    private int roomId;
    private String roomName;
    private String mode;
    private String host;
    private String plantId;
    private String boostId;
    private String isHaveLoad;
    /**
     * online and onoff are strings while deviceOnline and deviceOnoff below are ints; the bean
     * does not keep the two pairs in step, so a caller must set each pair it reads.
     */
    private String online;
    private String onoff;
    private String status;
    private String prefix;
    /**
     * Readings such as power, temperatures and energy totals are strings, so sorting or arithmetic
     * needs parsing, and the reader must handle a null or non-numeric value.
     */
    private String power;
    private String temp;
    private String roomTemp;
    private String setTemp;
    private String dayEle;
    private String monthEle;
    private String totalEle;
    private String iconUrl;
    private int used;
    /**
     * updateTime is a long and time a string; neither is derived from the other here.
     */
    private long updateTime;
    private String time;
    private int deviceOnline;
    private int deviceOnoff;
    private boolean deviceConfig;
    /**
     * Defaults to 0 until setIntType, so an unset row gets layout type 0.
     */
    private int intType;
    /**
     * Each wrapped bean stays null until its setter runs, and the setters are independent, so
     * readers should branch on intType or a null check.
     */
    private NoahBean noahBean;
    private Aura5000Bean aura5000Bean;
    private GroplugBean groplugBean;
    private ThirdPartyMeterBean thirdPartyMeterBean;

    /** A Gro (Infinity) power station shown in the list; only set for intType 3. */
    public transient GroBean groBean;

    /**
     * Returns intType unchanged; the adapter uses it as the view-type key, so each value in use
     * needs a layout registered for it.
     */
    @Override
    public int getItemType() {
        return intType;
    }

    /**
     * Compares devId only; two beans whose devId is null are equal, since Objects.equals(null,
     * null) is true.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GroDeviceBean && Objects.equals(devId, ((GroDeviceBean) o).devId);
    }

    /**
     * Objects.hashCode gives 0 for a null devId, keeping hashCode consistent with equals, which
     * also matches on devId alone.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(devId);
    }

    public String getDevId() {
        return devId;
    }

    /**
     * Changing devId while the bean sits in a HashSet or as a HashMap key strands it under its old
     * hash, so lookups fail; remove it, set the id, then re-add it.
     */
    public void setDevId(String devId) {
        this.devId = devId;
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

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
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

    public String getMonthEle() {
        return monthEle;
    }

    public void setMonthEle(String monthEle) {
        this.monthEle = monthEle;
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

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public boolean isDeviceConfig() {
        return deviceConfig;
    }

    public void setDeviceConfig(boolean deviceConfig) {
        this.deviceConfig = deviceConfig;
    }

    public int getIntType() {
        return intType;
    }

    public void setIntType(int intType) {
        this.intType = intType;
    }

    /**
     * Returns the stored reference itself, so changes made through it show in this row.
     */
    public NoahBean getNoahBean() {
        return noahBean;
    }

    public void setNoahBean(NoahBean noahBean) {
        this.noahBean = noahBean;
    }

    public Aura5000Bean getAura5000Bean() {
        return aura5000Bean;
    }

    public void setAura5000Bean(Aura5000Bean aura5000Bean) {
        this.aura5000Bean = aura5000Bean;
    }

    public GroplugBean getGroplugBean() {
        return groplugBean;
    }

    public void setGroplugBean(GroplugBean groplugBean) {
        this.groplugBean = groplugBean;
    }

    public ThirdPartyMeterBean getThirdPartyMeterBean() {
        return thirdPartyMeterBean;
    }

    /**
     * Stores the reference as given; passing null removes the wrapped meter from this row.
     */
    public void setThirdPartyMeterBean(ThirdPartyMeterBean thirdPartyMeterBean) {
        this.thirdPartyMeterBean = thirdPartyMeterBean;
    }
}
