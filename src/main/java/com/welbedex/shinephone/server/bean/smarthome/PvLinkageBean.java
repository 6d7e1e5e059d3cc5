/*
 * Carries one PV linkage between screens and into a multi-type list. It keeps the linkage's name,
 * main device id, status, a boost flag with its BoostLinkageBean, and the DeviceBean entries it
 * controls, each with its own LinkageTaskBean conditions. writeToParcel and the Parcel
 * constructors must read fields in exactly the order they write them, with the boost bean and the
 * typed lists nested inside the parent's parcel. itemType picks the row layout through
 * getItemType.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * A PV linkage of the user: a main device (an ammeter or a GroBoost) and the devices it switches.
 */
public class PvLinkageBean implements MultiItemEntity, Parcelable {
    private String name;
    private String mainId;
    private String status;
    private boolean boost;
    /**
     * View type that getItemType returns; it is 0 until setItemType is called.
     */
    private int itemType;
    private BoostLinkageBean boostLinkageBean;
    private List<DeviceBean> conf;

    public PvLinkageBean() {
    }

    /**
     * Reads in the order writeToParcel writes: three strings, the boost byte, itemType, the boost
     * bean, then the device list. Moving one read shifts every later field.
     */
    protected PvLinkageBean(Parcel in) {
        name = in.readString();
        mainId = in.readString();
        status = in.readString();
        // The boolean travels as a byte, 1 for true and 0 for false, matching how writeToParcel
        // encodes it.
        boost = in.readByte() != 0;
        itemType = in.readInt();
        // The class loader lets the Parcel find BoostLinkageBean's CREATOR; a null boost bean
        // written by writeParcelable comes back as null.
        boostLinkageBean = in.readParcelable(BoostLinkageBean.class.getClassLoader());
        // A list that writeTypedList wrote as null comes back null, not empty, so getConf may
        // return null.
        conf = in.createTypedArrayList(DeviceBean.CREATOR);
    }

    public static final Creator<PvLinkageBean> CREATOR = new Creator<PvLinkageBean>() {
        @Override
        public PvLinkageBean createFromParcel(Parcel in) {
            return new PvLinkageBean(in);
        }

        @Override
        public PvLinkageBean[] newArray(int size) {
            return new PvLinkageBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mainId);
        dest.writeString(status);
        dest.writeByte((byte) (boost ? 1 : 0));
        dest.writeInt(itemType);
        dest.writeParcelable(boostLinkageBean, flags);
        dest.writeTypedList(conf);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isBoost() {
        return boost;
    }

    public void setBoost(boolean boost) {
        this.boost = boost;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public BoostLinkageBean getBoostLinkageBean() {
        return boostLinkageBean;
    }

    public void setBoostLinkageBean(BoostLinkageBean boostLinkageBean) {
        this.boostLinkageBean = boostLinkageBean;
    }

    public List<DeviceBean> getConf() {
        return conf;
    }

    public void setConf(List<DeviceBean> conf) {
        this.conf = conf;
    }

    public static class DeviceBean implements Parcelable {
        private String devId;
        private String devType;
        private String devName;
        private List<LinkageTaskBean> condition;

        public DeviceBean() {
        }

        /**
         * Same order as DeviceBean.writeToParcel: devId, devType, devName, then the conditions.
         */
        protected DeviceBean(Parcel in) {
            devId = in.readString();
            devType = in.readString();
            devName = in.readString();
            condition = in.createTypedArrayList(LinkageTaskBean.CREATOR);
        }

        public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
            @Override
            public DeviceBean createFromParcel(Parcel in) {
                return new DeviceBean(in);
            }

            @Override
            public DeviceBean[] newArray(int size) {
                return new DeviceBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(devId);
            dest.writeString(devType);
            dest.writeString(devName);
            dest.writeTypedList(condition);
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

        public String getDevName() {
            return devName;
        }

        public void setDevName(String devName) {
            this.devName = devName;
        }

        public List<LinkageTaskBean> getCondition() {
            return condition;
        }

        public void setCondition(List<LinkageTaskBean> condition) {
            this.condition = condition;
        }
    }
}
