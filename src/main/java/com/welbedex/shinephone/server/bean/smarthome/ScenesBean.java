/*
 * Models the scene list reply and the scenes in it. The outer ScenesBean, with code and data, is
 * only a holder, while each DataBean is a Parcelable, multi-type list item that carries one scene
 * to other screens. A scene keeps its owner, name, icon, status, the timing strings loopType,
 * loopValue and timeValue, its device actions in conf (SceneLinkageDevSettingBean) and its
 * triggers in condition (ScenesConditionBean). Both lists are nested inside the scene's parcel, so
 * all three classes must keep their read and write orders in step.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import android.os.Parcel;
import android.os.Parcelable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * The scene list reply: {"code":0,"data":[scenes]}. A scene runs its device settings (conf) when tapped (isCondition "0") or when its conditions are met (isCondition "1").
 */
public class ScenesBean {
    /**
     * Reply status; it reads 0 when absent, as an int.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Only this inner class is Parcelable, so scenes have to be passed one by one, not as the
     * whole reply.
     */
    public static class DataBean implements MultiItemEntity, Parcelable {
        private String cid;
        private String userId;
        private String name;
        private String icon;
        private String status;
        /**
         * A string rather than a boolean, so a null value matches neither "0" nor "1".
         */
        private String isCondition;
        /**
         * loopType, loopValue and timeValue stay strings; this class defines no format for them.
         */
        private String loopType;
        private String loopValue;
        private String timeValue;
        /**
         * Row layout for the adapter, 0 until setItemType is called; it is written into the
         * parcel, so the row type survives passing the scene to another screen.
         */
        private int itemType;
        private List<SceneLinkageDevSettingBean> conf;
        private List<ScenesConditionBean> condition;

        public DataBean() {
        }

        /**
         * Reads nine strings, then itemType, then conf and condition, matching writeToParcel; a
         * reordered read assigns values to the wrong fields.
         */
        protected DataBean(Parcel in) {
            cid = in.readString();
            userId = in.readString();
            name = in.readString();
            icon = in.readString();
            status = in.readString();
            isCondition = in.readString();
            loopType = in.readString();
            loopValue = in.readString();
            timeValue = in.readString();
            itemType = in.readInt();
            // Each list element is rebuilt by its own CREATOR, and a list written as null comes
            // back null.
            conf = in.createTypedArrayList(SceneLinkageDevSettingBean.CREATOR);
            condition = in.createTypedArrayList(ScenesConditionBean.CREATOR);
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cid);
            dest.writeString(userId);
            dest.writeString(name);
            dest.writeString(icon);
            dest.writeString(status);
            dest.writeString(isCondition);
            dest.writeString(loopType);
            dest.writeString(loopValue);
            dest.writeString(timeValue);
            dest.writeInt(itemType);
            // conf goes before condition, and the constructor reads them in that order.
            dest.writeTypedList(conf);
            dest.writeTypedList(condition);
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIsCondition() {
            return isCondition;
        }

        public void setIsCondition(String isCondition) {
            this.isCondition = isCondition;
        }

        public String getLoopType() {
            return loopType;
        }

        public void setLoopType(String loopType) {
            this.loopType = loopType;
        }

        public String getLoopValue() {
            return loopValue;
        }

        public void setLoopValue(String loopValue) {
            this.loopValue = loopValue;
        }

        public String getTimeValue() {
            return timeValue;
        }

        public void setTimeValue(String timeValue) {
            this.timeValue = timeValue;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public List<SceneLinkageDevSettingBean> getConf() {
            return conf;
        }

        public void setConf(List<SceneLinkageDevSettingBean> conf) {
            this.conf = conf;
        }

        public List<ScenesConditionBean> getCondition() {
            return condition;
        }

        public void setCondition(List<ScenesConditionBean> condition) {
            this.condition = condition;
        }
    }
}
