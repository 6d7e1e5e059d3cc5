/*
 * Reply of the plant microinverter query: a result code and a list of DeviceBean. The fields have
 * no setters, so only reflection, as a JSON library uses, or DeviceBean's CREATOR can fill them.
 */
package com.welbedex.power.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The microinverters of a plant (getMicListByPlantId); result 1: the list.
 */
public class MicBean {
    private int result;
    private List<DeviceBean> obj;

    public int getResult() {
        return result;
    }

    public List<DeviceBean> getObj() {
        return obj;
    }

    /** A microinverter: its serial number and nominal power (W). */
    public static class DeviceBean implements Parcelable {
        private String deviceSn;
        /**
         * Kept as the text received; a caller needing a number must parse it.
         */
        private String nominalPower;

        public String getDeviceSn() {
            return deviceSn;
        }

        public String getNominalPower() {
            return nominalPower;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes deviceSn first and nominalPower second; createFromParcel reads them in the
            // same order, and reversing either side swaps the two strings.
            dest.writeString(deviceSn);
            dest.writeString(nominalPower);
        }

        public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
            @Override
            public DeviceBean createFromParcel(Parcel in) {
                // Builds the bean with the no-argument constructor and sets the private fields
                // directly, which code inside the class is allowed to do.
                DeviceBean bean = new DeviceBean();
                bean.deviceSn = in.readString();
                bean.nominalPower = in.readString();
                return bean;
            }

            @Override
            public DeviceBean[] newArray(int size) {
                return new DeviceBean[size];
            }
        };
    }
}
