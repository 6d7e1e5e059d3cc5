/*
 * Holds one linkage task as fourteen string fields and is Parcelable, so a task can be passed
 * between screens in an Intent or Bundle and come back with every field intact. Which action
 * fields matter depends on setType, as the class comment says. The other fields, such as road,
 * connectorId and gunName, are carried exactly as given with no checks. All figures, including the
 * start limits, stay as text, so any range check must parse them.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One condition (task) of a PV linkage: switch the device (setType "2": onoff) or set a temperature (setType "1": setTemp) when the PV surplus is between startMin and startMax W.
 */
public class LinkageTaskBean implements Parcelable {
    private String id;
    private String flag;
    private String type;
    private String setType;
    private String onoff;
    private String setTemp;
    private String power;
    private String road;
    private String roadName;
    private String connectorId;
    private String gunName;
    /**
     * startMin and startMax are the lower and upper bounds as text, for example "500" and "1500",
     * and nothing here checks that the minimum is below the maximum.
     */
    private String startMin;
    private String startMax;
    private String url;

    public LinkageTaskBean() {
    }

    /**
     * Reads the fourteen strings in the order writeToParcel writes them: id, flag, type, setType,
     * onoff, setTemp, power, road, roadName, connectorId, gunName, startMin, startMax, url. A
     * field added to one method must be added at the same place in the other. If it is not, every
     * later value shifts by one, so startMax would come back holding url.
     */
    protected LinkageTaskBean(Parcel in) {
        id = in.readString();
        flag = in.readString();
        type = in.readString();
        setType = in.readString();
        onoff = in.readString();
        setTemp = in.readString();
        power = in.readString();
        road = in.readString();
        roadName = in.readString();
        connectorId = in.readString();
        gunName = in.readString();
        startMin = in.readString();
        startMax = in.readString();
        url = in.readString();
    }

    /**
     * The platform uses this to rebuild tasks from a parcel, one at a time or as an array of the
     * size the caller asks for.
     */
    public static final Creator<LinkageTaskBean> CREATOR = new Creator<LinkageTaskBean>() {
        @Override
        public LinkageTaskBean createFromParcel(Parcel in) {
            return new LinkageTaskBean(in);
        }

        @Override
        public LinkageTaskBean[] newArray(int size) {
            return new LinkageTaskBean[size];
        }
    };

    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field with writeString, which also carries null, so an unset field comes back
     * null rather than empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(flag);
        dest.writeString(type);
        dest.writeString(setType);
        dest.writeString(onoff);
        dest.writeString(setTemp);
        dest.writeString(power);
        dest.writeString(road);
        dest.writeString(roadName);
        dest.writeString(connectorId);
        dest.writeString(gunName);
        dest.writeString(startMin);
        dest.writeString(startMax);
        dest.writeString(url);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSetType() {
        return setType;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }

    public String getOnoff() {
        return onoff;
    }

    public void setOnoff(String onoff) {
        this.onoff = onoff;
    }

    public String getSetTemp() {
        return setTemp;
    }

    public void setSetTemp(String setTemp) {
        this.setTemp = setTemp;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public String getGunName() {
        return gunName;
    }

    public void setGunName(String gunName) {
        this.gunName = gunName;
    }

    public String getStartMin() {
        return startMin;
    }

    public void setStartMin(String startMin) {
        this.startMin = startMin;
    }

    public String getStartMax() {
        return startMax;
    }

    public void setStartMax(String startMax) {
        this.startMax = startMax;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
