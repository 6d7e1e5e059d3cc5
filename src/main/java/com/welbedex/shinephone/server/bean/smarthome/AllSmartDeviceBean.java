/*
 * Carries a device just added, passed between screens as a Parcelable. Writing and reading keep
 * the same field order.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device just added (what the add-to-scene screen gets).
 */
public class AllSmartDeviceBean {
    public static class DataBean implements Parcelable {
        private String devId;
        private String devType;
        private String name;

        public DataBean() {
        }

        /**
         * Reads id, type and name in the same order writeToParcel writes them. Changing either
         * order alone swaps the fields on arrival.
         */
        protected DataBean(Parcel in) {
            devId = in.readString();
            devType = in.readString();
            name = in.readString();
        }

        /**
         * Parcelable lookup needs this public static CREATOR. It rebuilds single beans through the
         * Parcel constructor and sizes arrays for whole lists.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Returns 0 because the bean holds only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(devId);
            dest.writeString(devType);
            dest.writeString(name);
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
