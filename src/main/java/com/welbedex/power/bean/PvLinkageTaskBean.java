/*
 * Models the smart-PV schedule reply: a code, then a TaskInfo with the on/off flag, the source
 * microinverter, its generation power and the time slots. Only ItemListBean is mutable and
 * parcelable, so slots can be edited through setters, passed between screens in a Parcel and put
 * back with setItemList.
 */
package com.welbedex.power.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The smart-PV schedule of a power station (getPVLinkageTaskWithItem); code 200: data.
 */
public class PvLinkageTaskBean {
    private int code;
    private TaskInfo data;

    public int getCode() {
        return code;
    }

    public TaskInfo getData() {
        return data;
    }

    /**
     * On (1) or off, the microinverter (inverterId) whose generation power (W) the station takes,
     * and up to three time slots with the charge power of each.
     */
    public static class TaskInfo {
        private int pvLinkageEnable;
        private String inverterId;
        private int generationPower;
        /**
         * setItemList is the only code here that assigns this list; otherwise it keeps the parsed
         * value and stays null if nothing filled it.
         */
        private List<ItemListBean> itemList;

        public int getPvLinkageEnable() {
            return pvLinkageEnable;
        }

        public String getInverterId() {
            return inverterId;
        }

        public int getGenerationPower() {
            return generationPower;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        /** A time slot (HH:mm) and its charge power (W). */
        public static class ItemListBean implements Parcelable {
            private int chargePower;
            /**
             * Start and end are plain strings; nothing here checks their format or that the start
             * comes before the end.
             */
            private String startTime;
            private String endTime;

            /**
             * No-argument constructor for code that fills the fields afterwards; until then they
             * are 0 and null.
             */
            public ItemListBean() {
            }

            public ItemListBean(int chargePower, String startTime, String endTime) {
                this.chargePower = chargePower;
                this.startTime = startTime;
                this.endTime = endTime;
            }

            public int getChargePower() {
                return chargePower;
            }

            public void setChargePower(int chargePower) {
                this.chargePower = chargePower;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order of charge power, start and end is the order that
                // createFromParcel reads back.
                dest.writeInt(chargePower);
                dest.writeString(startTime);
                dest.writeString(endTime);
            }

            public static final Creator<ItemListBean> CREATOR = new Creator<ItemListBean>() {
                @Override
                public ItemListBean createFromParcel(Parcel in) {
                    // Java evaluates constructor arguments from left to right, so the three reads
                    // happen in the written order and land in chargePower, startTime and endTime.
                    return new ItemListBean(in.readInt(), in.readString(), in.readString());
                }

                @Override
                public ItemListBean[] newArray(int size) {
                    return new ItemListBean[size];
                }
            };
        }
    }
}
