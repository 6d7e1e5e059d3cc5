/*
 * Holds the device filter values chosen on one screen and carries them to the next as a
 * Parcelable. A new instance has every String filter set to "" and every int to 0. The parcel
 * constructor and writeToParcel walk the same twelve fields in the same order, so a field added to
 * one must be added to the other at the same position.
 */
package com.welbedex.shinephone.oss.bean.ossv3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The device filters of the OSS device list and device search, handed between them in intents.
 */
public class OssJKDeviceSearchBean implements Parcelable {
    /**
     * deviceType, lineType, jumpType and otherType all start at 0, so 0 is what a reader sees when
     * no setter was called.
     */
    private int deviceType;
    /**
     * The "" defaults hold only until a setter stores null; writeString and readString carry null
     * through, so a parceled copy can also hold null.
     */
    private String deviceStatus = "";
    private int lineType;
    private String order = "";
    private int jumpType;
    private String city = "";
    private String deviceSn = "";
    private String userName = "";
    private String iCode = "";
    private int otherType;
    private String plantName = "";
    private String ratedPower = "";

    public OssJKDeviceSearchBean() {
    }

    /**
     * Reads the fields in declaration order, with each readInt or readString matching the field's
     * type; a wrong order makes the int and String reads consume each other's data.
     */
    protected OssJKDeviceSearchBean(Parcel in) {
        deviceType = in.readInt();
        deviceStatus = in.readString();
        lineType = in.readInt();
        order = in.readString();
        jumpType = in.readInt();
        city = in.readString();
        deviceSn = in.readString();
        userName = in.readString();
        iCode = in.readString();
        otherType = in.readInt();
        plantName = in.readString();
        ratedPower = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep the constructor's order exactly; deviceType is written first, so it is the
        // first value readInt returns on the other side.
        dest.writeInt(deviceType);
        dest.writeString(deviceStatus);
        dest.writeInt(lineType);
        dest.writeString(order);
        dest.writeInt(jumpType);
        dest.writeString(city);
        dest.writeString(deviceSn);
        dest.writeString(userName);
        dest.writeString(iCode);
        dest.writeInt(otherType);
        dest.writeString(plantName);
        dest.writeString(ratedPower);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static field to rebuild the bean from a Parcel, and newArray to size
     * arrays of it.
     */
    public static final Creator<OssJKDeviceSearchBean> CREATOR = new Creator<OssJKDeviceSearchBean>() {
        @Override
        public OssJKDeviceSearchBean createFromParcel(Parcel in) {
            return new OssJKDeviceSearchBean(in);
        }

        @Override
        public OssJKDeviceSearchBean[] newArray(int size) {
            return new OssJKDeviceSearchBean[size];
        }
    };

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getiCode() {
        return iCode;
    }

    public void setiCode(String iCode) {
        this.iCode = iCode;
    }

    public int getOtherType() {
        return otherType;
    }

    public void setOtherType(int otherType) {
        this.otherType = otherType;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getRatedPower() {
        return ratedPower;
    }

    public void setRatedPower(String ratedPower) {
        this.ratedPower = ratedPower;
    }
}
