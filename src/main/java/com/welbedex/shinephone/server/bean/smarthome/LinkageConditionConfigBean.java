/*
 * Holds one condition row for a list adapter: the limit type and limit value as text, an int flag,
 * a selected state and the item type that picks the row layout. The nested PriorityBean is a
 * separate Parcelable with a limit type, a min value, a max value and an int type, so it can
 * travel in an Intent or Bundle between screens. PriorityBean writes and reads its four fields in
 * the same order, which the parcel format requires.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A PV surplus range a device runs in (limitType, limitValue), as the linkage condition list shows it.
 */
public class LinkageConditionConfigBean implements MultiItemEntity {
    private String limitType;
    private String limitValue;
    private int flag;
    private boolean selected;
    private int itemType;

    /**
     * Returns itemType, which is 0 until setItemType is called; the multi-type adapter uses it to
     * choose the layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public String getLimitValue() {
        return limitValue;
    }

    public void setLimitValue(String limitValue) {
        this.limitValue = limitValue;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public static class PriorityBean implements Parcelable {
        private String limitType;
        private String minValue;
        private String maxValue;
        private int type;

        public PriorityBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: limitType, minValue, maxValue, then
         * type. Reordering one side without the other mixes the values up; swapping only two
         * reads, for example, would make minValue come back holding maxValue.
         */
        protected PriorityBean(Parcel in) {
            limitType = in.readString();
            minValue = in.readString();
            maxValue = in.readString();
            type = in.readInt();
        }

        /**
         * Lets the platform rebuild a PriorityBean, or an array of them, from a parcel.
         */
        public static final Creator<PriorityBean> CREATOR = new Creator<PriorityBean>() {
            @Override
            public PriorityBean createFromParcel(Parcel in) {
                return new PriorityBean(in);
            }

            @Override
            public PriorityBean[] newArray(int size) {
                return new PriorityBean[size];
            }
        };

        /**
         * No file descriptors are written, so this returns 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(limitType);
            dest.writeString(minValue);
            dest.writeString(maxValue);
            dest.writeInt(type);
        }

        public String getLimitType() {
            return limitType;
        }

        public void setLimitType(String limitType) {
            this.limitType = limitType;
        }

        public String getMinValue() {
            return minValue;
        }

        public void setMinValue(String minValue) {
            this.minValue = minValue;
        }

        public String getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(String maxValue) {
            this.maxValue = maxValue;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
