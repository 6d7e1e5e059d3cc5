/*
 * One GroBoost device carried through a Parcel. writeToParcel writes six strings and then lost as
 * one byte. The protected constructor reads them back in the same order, and CREATOR uses that
 * constructor to rebuild devices and arrays. The fields have getters only, and the only code shown
 * that sets them is that constructor.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.groboost;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One GroBoost device of a plant (boostList of the device list), Parcelable so the boost list
 * fragment can take it in its arguments.
 */
public class BoostDevice implements Parcelable {

    private String devId;
    private String alias;
    private String deviceModel;
    private String datalogSn;
    private String power;
    private String totalEneny;
    private boolean lost;

    /**
     * The read order must match writeToParcel exactly; a single swap would shift every later
     * field.
     */
    protected BoostDevice(Parcel in) {
        devId = in.readString();
        alias = in.readString();
        deviceModel = in.readString();
        datalogSn = in.readString();
        power = in.readString();
        totalEneny = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        lost = in.readByte() != 0;
    }

    public static final Creator<BoostDevice> CREATOR = new Creator<BoostDevice>() {
        @Override
        public BoostDevice createFromParcel(Parcel in) {
            return new BoostDevice(in);
        }

        @Override
        public BoostDevice[] newArray(int size) {
            return new BoostDevice[size];
        }
    };

    public String getDevId() {
        return devId;
    }

    public String getAlias() {
        return alias;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDatalogSn() {
        return datalogSn;
    }

    public String getPower() {
        return power;
    }

    public String getTotalEneny() {
        return totalEneny;
    }

    public boolean isLost() {
        return lost;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(devId);
        parcel.writeString(alias);
        parcel.writeString(deviceModel);
        parcel.writeString(datalogSn);
        parcel.writeString(power);
        parcel.writeString(totalEneny);
        parcel.writeByte((byte) (lost ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0, because no file descriptors are written.
        return 0;
    }
}
