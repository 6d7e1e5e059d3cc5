/*
 * Holds one ammeter as a Parcelable pair of serial and name. Equality and hashing use only the
 * serial, so lists and sets treat beans with the same serial as one meter, whatever their names.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Objects;

/**
 * An ammeter of the user: its serial ("datalogSn-address") and name. Equal by serial.
 */
public class AmmeterBean implements Parcelable {
    private String deviceSn;
    private String deviceName;

    public AmmeterBean() {
    }

    /**
     * Must read in the order writeToParcel writes: serial, then name.
     */
    protected AmmeterBean(Parcel in) {
        deviceSn = in.readString();
        deviceName = in.readString();
    }

    public static final Creator<AmmeterBean> CREATOR = new Creator<AmmeterBean>() {
        @Override
        public AmmeterBean createFromParcel(Parcel in) {
            return new AmmeterBean(in);
        }

        @Override
        public AmmeterBean[] newArray(int size) {
            return new AmmeterBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSn);
        dest.writeString(deviceName);
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals makes two beans with null serials equal. A bean with a serial never
        // equals one without.
        return o instanceof AmmeterBean && Objects.equals(deviceSn, ((AmmeterBean) o).deviceSn);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: Objects.hashCode gives 0 for a null serial and the string's
        // hash otherwise.
        return Objects.hashCode(deviceSn);
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
