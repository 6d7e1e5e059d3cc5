/*
 * Holds one boost device's details as returned for display: identifiers, names, addresses and
 * versions, dry-contact status, fault and offline counts, the linkage flag, live power and daily
 * energy, all kept as strings, plus a list of meter strings and a list of attached loads. Most
 * scalar fields are public and also have a getter and setter, so direct field access and the
 * accessors read and write the same value. The two lists are private and reachable only through
 * their accessors.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.bean;

import com.welbedex.shinephone.server.bean.smarthome.LoadBean;

import java.util.List;

public class GroboostInfo {

    /**
     * Public, so callers may skip the accessors; a value set either way is seen both ways. Fields
     * have no initializer and stay null until set.
     */
    public String boostId;
    public String devId;
    public String deviceType;
    public String loadType;
    public String ctSn;
    public String address;
    public String ctVersion;
    public String devName;
    public String ctAddress;
    public String version;
    public String dryContactStatus;
    //异常记录总数
    public String total;
    //离线数量
    public String lost;
    //联动状态  0禁用，1.开启
    public String groHomeAssociation;
    //实时功率
    public String power;
    //日电量
    public String today;

    /**
     * Private and never initialized here, so getMeterList returns null until setMeterList is
     * called; nothing in this class copies the list passed in.
     */
    private List<String> meterList;

    /**
     * Same null-until-set rule as meterList; the list object passed to the setter is the one the
     * getter returns.
     */
    private List<LoadBean> loadList;

    public List<LoadBean> getLoadList() {
        return loadList;
    }

    public void setLoadList(List<LoadBean> loadList) {
        this.loadList = loadList;
    }

    public String getBoostId() {
        return boostId;
    }

    public void setBoostId(String boostId) {
        this.boostId = boostId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getLoadType() {
        return loadType;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    public String getCtSn() {
        return ctSn;
    }

    public void setCtSn(String ctSn) {
        this.ctSn = ctSn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCtVersion() {
        return ctVersion;
    }

    public void setCtVersion(String ctVersion) {
        this.ctVersion = ctVersion;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getCtAddress() {
        return ctAddress;
    }

    public void setCtAddress(String ctAddress) {
        this.ctAddress = ctAddress;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDryContactStatus() {
        return dryContactStatus;
    }

    public void setDryContactStatus(String dryContactStatus) {
        this.dryContactStatus = dryContactStatus;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    /**
     * Returns the raw string with no default; the fragment that shows the switch compares it with
     * "1", so null or any other value is treated as off.
     */
    public String getGroHomeAssociation() {
        return groHomeAssociation;
    }

    public void setGroHomeAssociation(String groHomeAssociation) {
        this.groHomeAssociation = groHomeAssociation;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public List<String> getMeterList() {
        return meterList;
    }

    public void setMeterList(List<String> meterList) {
        this.meterList = meterList;
    }
}
