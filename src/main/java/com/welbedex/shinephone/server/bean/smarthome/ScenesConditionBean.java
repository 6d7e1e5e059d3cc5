/*
 * Describes one trigger of a scene and travels inside ScenesBean.DataBean's parcel. It names a
 * device by id, type and name with the state that fires the trigger (linkType, linkValue), or a
 * time in timeValue, plus channel and gun flags with their display names. Its fields mirror
 * SceneLinkageDevSettingBean with timeValue added, but linkValue is a String here.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A condition of a scene: a device state or a time ("time" with timeValue).
 */
public class ScenesConditionBean implements Parcelable {
    private String devId;
    private String devType;
    private String devName;
    private String linkType;
    /**
     * A String, so the value is kept as received and an unset value is null rather than 0.
     */
    private String linkValue;
    private String road;
    private String connectorId;
    /**
     * Null until set, and in that case the parcel carries a null string for it.
     */
    private String timeValue;
    private List<String> switchNameList;
    private List<String> gunNameList;

    /**
     * No-arg constructor for building a condition through setters.
     */
    public ScenesConditionBean() {
    }

    /**
     * Reads ten values in writeToParcel's order: eight strings, then the switch and gun name
     * lists. timeValue sits between connectorId and the lists on both sides.
     */
    protected ScenesConditionBean(Parcel in) {
        devId = in.readString();
        devType = in.readString();
        devName = in.readString();
        linkType = in.readString();
        linkValue = in.readString();
        road = in.readString();
        connectorId = in.readString();
        timeValue = in.readString();
        // A null list written by writeStringList comes back as null here.
        switchNameList = in.createStringArrayList();
        gunNameList = in.createStringArrayList();
    }

    public static final Creator<ScenesConditionBean> CREATOR = new Creator<ScenesConditionBean>() {
        @Override
        public ScenesConditionBean createFromParcel(Parcel in) {
            return new ScenesConditionBean(in);
        }

        @Override
        public ScenesConditionBean[] newArray(int size) {
            return new ScenesConditionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Changing this order requires the same change in the Parcel constructor, or every later field
     * is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(devId);
        dest.writeString(devType);
        dest.writeString(devName);
        dest.writeString(linkType);
        dest.writeString(linkValue);
        dest.writeString(road);
        dest.writeString(connectorId);
        dest.writeString(timeValue);
        dest.writeStringList(switchNameList);
        dest.writeStringList(gunNameList);
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public String getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(String timeValue) {
        this.timeValue = timeValue;
    }

    public List<String> getSwitchNameList() {
        return switchNameList;
    }

    public void setSwitchNameList(List<String> switchNameList) {
        this.switchNameList = switchNameList;
    }

    public List<String> getGunNameList() {
        return gunNameList;
    }

    public void setGunNameList(List<String> gunNameList) {
        this.gunNameList = gunNameList;
    }
}
