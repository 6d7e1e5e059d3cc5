/*
 * Carries a GroBoost's id and its linkage flag, and can cross Android component boundaries as a
 * Parcel through CREATOR, writeToParcel and the Parcel constructor.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The GroBoost of a linkage and whether its linkage is on ("1").
 */
public class BoostLinkageBean implements Parcelable {
    private String devId;
    /**
     * Kept as a string, not a boolean, so callers compare its text with "1" and must allow for
     * null.
     */
    private String linkageEnabled;

    public BoostLinkageBean() {
    }

    /**
     * Reads the two strings in the same order writeToParcel writes them, devId then
     * linkageEnabled; changing either order alone swaps the fields on the receiving side.
     */
    protected BoostLinkageBean(Parcel in) {
        devId = in.readString();
        linkageEnabled = in.readString();
    }

    public static final Creator<BoostLinkageBean> CREATOR = new Creator<BoostLinkageBean>() {
        @Override
        public BoostLinkageBean createFromParcel(Parcel in) {
            return new BoostLinkageBean(in);
        }

        @Override
        public BoostLinkageBean[] newArray(int size) {
            return new BoostLinkageBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(devId);
        dest.writeString(linkageEnabled);
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getLinkageEnabled() {
        return linkageEnabled;
    }

    public void setLinkageEnabled(String linkageEnabled) {
        this.linkageEnabled = linkageEnabled;
    }
}
