/*
 * Holds one charge device's values, all as strings except a boolean lost flag, and carries them
 * between Android components in a Parcel. The only constructor reads from a Parcel, so each
 * instance starts as a copy of what writeToParcel wrote; the setters can change values afterwards.
 * The constructor and writeToParcel must keep the same field order, because a Parcel has no field
 * names and a mismatch would shift every later value. getHost is the one accessor that does not
 * return its field as stored.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.charge;

import android.os.Parcel;
import android.os.Parcelable;

public class ChargeDevice implements Parcelable {

    private String devId;
    private String deviceType;
    private String totalEneny;
    private String spearNum;
    private String aPower;
    private String bPower;

    private String cPower;
    private String dPower;


    private boolean lost;
    private String host;
    private String datalogSn;
    private String alias;


    /**
     * Reads the twelve values in exactly the order writeToParcel writes them. Adding or moving a
     * field means changing both places in step.
     */
    protected ChargeDevice(Parcel in) {
        devId = in.readString();
        deviceType = in.readString();
        totalEneny = in.readString();
        spearNum = in.readString();
        aPower = in.readString();
        bPower = in.readString();
        cPower = in.readString();
        dPower = in.readString();
        // The boolean travels as a single byte. Any nonzero byte reads back as true, which pairs
        // with the 1 or 0 written below.
        lost = in.readByte() != 0;
        host = in.readString();
        datalogSn = in.readString();
        alias = in.readString();
    }

    /**
     * Android looks this field up by name to rebuild instances and arrays of them, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<ChargeDevice> CREATOR = new Creator<ChargeDevice>() {
        @Override
        public ChargeDevice createFromParcel(Parcel in) {
            return new ChargeDevice(in);
        }

        @Override
        public ChargeDevice[] newArray(int size) {
            return new ChargeDevice[size];
        }
    };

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

    public String getcPower() {
        return cPower;
    }

    public void setcPower(String cPower) {
        this.cPower = cPower;
    }

    public String getdPower() {
        return dPower;
    }

    public void setdPower(String dPower) {
        this.dPower = dPower;
    }

    public boolean isLost() {
        return lost;
    }

    public void setLost(boolean lost) {
        this.lost = lost;
    }

    public String getHost() {
        return "http://"  + host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getDatalogSn() {
        return datalogSn;
    }

    public void setDatalogSn(String datalogSn) {
        this.datalogSn = datalogSn;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }


    public String getTotalEneny() {
        return totalEneny;
    }

    public void setTotalEneny(String totalEneny) {
        this.totalEneny = totalEneny;
    }

    public String getSpearNum() {
        return spearNum;
    }

    public void setSpearNum(String spearNum) {
        this.spearNum = spearNum;
    }

    public String getaPower() {
        return aPower;
    }

    public void setaPower(String aPower) {
        this.aPower = aPower;
    }

    public String getbPower() {
        return bPower;
    }

    public void setbPower(String bPower) {
        this.bPower = bPower;
    }


    /**
     * Writes the fields in the constructor's read order, with lost sent as byte 1 or 0. The flags
     * argument i is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(devId);
        parcel.writeString(deviceType);
        parcel.writeString(totalEneny);
        parcel.writeString(spearNum);
        parcel.writeString(aPower);
        parcel.writeString(bPower);
        parcel.writeString(cPower);
        parcel.writeString(dPower);
        parcel.writeByte((byte) (lost ? 1 : 0));
        parcel.writeString(host);
        parcel.writeString(datalogSn);
        parcel.writeString(alias);
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
