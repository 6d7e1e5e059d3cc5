/*
 * Holds one device action of a scene and passes between screens as a Parcelable. It holds the
 * target device's id, type and name, what to do (linkType, linkValue), and which channels or guns
 * the action applies to, with display name lists beside the flag strings. The Parcel constructor
 * must read the nine fields in the order writeToParcel writes them.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * What a scene does to one device: linkType "open"/"shut" (a switch: road flags per channel), linkValue the set temperature; a charger: connectorId flags per gun.
 */
public class SceneLinkageDevSettingBean implements Parcelable {
    private String devId;
    private String devType;
    private String devName;
    private String linkType;
    /**
     * A double, unlike ScenesConditionBean's String linkValue, so copying a value between the two
     * needs a conversion; it is 0.0 when unset.
     */
    private double linkValue;
    /**
     * Flags for the switch channels, kept as one string; switchNameList carries the matching
     * display names.
     */
    private String road;
    /**
     * The gun counterpart of road, paired with gunNameList.
     */
    private String connectorId;
    private List<String> switchNameList;
    private List<String> gunNameList;

    /**
     * The empty constructor lets a caller build a setting and fill it through setters.
     */
    public SceneLinkageDevSettingBean() {
    }

    /**
     * A field added to the class must be written and read at the same position on both sides, or
     * every later field reads the wrong value.
     */
    protected SceneLinkageDevSettingBean(Parcel in) {
        devId = in.readString();
        devType = in.readString();
        devName = in.readString();
        linkType = in.readString();
        linkValue = in.readDouble();
        road = in.readString();
        connectorId = in.readString();
        // createStringArrayList gives null when writeStringList wrote a null list, so these lists
        // may be null after a round trip.
        switchNameList = in.createStringArrayList();
        gunNameList = in.createStringArrayList();
    }

    public static final Creator<SceneLinkageDevSettingBean> CREATOR = new Creator<SceneLinkageDevSettingBean>() {
        @Override
        public SceneLinkageDevSettingBean createFromParcel(Parcel in) {
            return new SceneLinkageDevSettingBean(in);
        }

        @Override
        public SceneLinkageDevSettingBean[] newArray(int size) {
            return new SceneLinkageDevSettingBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(devId);
        dest.writeString(devType);
        dest.writeString(devName);
        dest.writeString(linkType);
        dest.writeDouble(linkValue);
        dest.writeString(road);
        dest.writeString(connectorId);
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

    public double getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(double linkValue) {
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
