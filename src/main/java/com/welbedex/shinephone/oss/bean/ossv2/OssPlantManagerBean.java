/*
 * Models the plant list reply: per-status counts in nums, and one Pager per server holding that
 * server's plant rows as Data. The outer class and Pager have getters only, so their content comes
 * from deserialization. Data implements Parcelable by hand, so a single plant can be passed
 * between Android components. Its Parcel constructor and writeToParcel must read and write the
 * same seventeen fields in the same order, and both leave expand out. serverDataId is the one row
 * field with a setter, so a caller can stamp it after the rows arrive.
 */
package com.welbedex.shinephone.oss.bean.ossv2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The OSS plant list (postOssPlantManagerList): one pager per end-user server with its plants, and
 * the plant counts per status.
 */
public class OssPlantManagerBean {
    private NumsBean nums;
    private List<Pager> pagers;

    public NumsBean getNums() {
        return nums;
    }

    public List<Pager> getPagers() {
        return pagers;
    }

    /** Plant counts: all, online, fault, lost. */
    public static class NumsBean {
        /**
         * Counts arrive as Strings, so parse them before any arithmetic; a missing count is null,
         * not 0.
         */
        private String totalNum;
        private String onlineNum;
        private String faultNum;
        private String lostNum;

        public String getTotalNum() {
            return totalNum;
        }

        public String getOnlineNum() {
            return onlineNum;
        }

        public String getFaultNum() {
            return faultNum;
        }

        public String getLostNum() {
            return lostNum;
        }
    }

    /**
     * Groups the rows of one server.
     */
    public static class Pager {
        /**
         * 0 if the reply omits it.
         */
        private int serverId;
        private List<Data> datas;

        public int getServerId() {
            return serverId;
        }

        public List<Data> getDatas() {
            return datas;
        }

        /** One plant; serverDataId is that of its pager. */
        public static class Data implements Parcelable {
            private String pId;
            private String plantName;
            private String alias;
            private String groupId;
            private String cityText;
            private String timezone;
            private String creatDate;
            private String deviceCount;
            private String nominal_power;
            private String etoday;
            private String etotal;
            private String lowEnergy;
            private String iCode;
            private String formula_money;
            private String accountName;
            /**
             * A String code; nothing here maps it to the counts in NumsBean.
             */
            private String status;
            /**
             * An int, so it is 0 until set; the Parcel carries it with writeInt and readInt.
             */
            private int serverDataId;
            /** Whether the card shows the whole plant (list only, not sent). */
            private transient boolean expand;

            /**
             * Declaring the Parcel constructor removes Java's default one, so this no-argument
             * constructor is needed for any code that creates a Data without a Parcel.
             */
            public Data() {
            }

            /**
             * Reads the fields in exactly the order writeToParcel writes them. Parcel values carry
             * no names, so a mismatch in order or type puts values into the wrong fields or shifts
             * every later read. expand is not read, so each copy rebuilt from a Parcel starts with
             * it false.
             */
            protected Data(Parcel in) {
                pId = in.readString();
                plantName = in.readString();
                alias = in.readString();
                groupId = in.readString();
                cityText = in.readString();
                timezone = in.readString();
                creatDate = in.readString();
                deviceCount = in.readString();
                nominal_power = in.readString();
                etoday = in.readString();
                etotal = in.readString();
                lowEnergy = in.readString();
                iCode = in.readString();
                formula_money = in.readString();
                accountName = in.readString();
                status = in.readString();
                serverDataId = in.readInt();
            }

            /**
             * Writes sixteen Strings, then serverDataId. A new field must go in at the same
             * position here and in the Parcel constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(pId);
                dest.writeString(plantName);
                dest.writeString(alias);
                dest.writeString(groupId);
                dest.writeString(cityText);
                dest.writeString(timezone);
                dest.writeString(creatDate);
                dest.writeString(deviceCount);
                dest.writeString(nominal_power);
                dest.writeString(etoday);
                dest.writeString(etotal);
                dest.writeString(lowEnergy);
                dest.writeString(iCode);
                dest.writeString(formula_money);
                dest.writeString(accountName);
                dest.writeString(status);
                dest.writeInt(serverDataId);
            }

            /**
             * 0 because no file descriptors are written into the Parcel.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks up this field by the name CREATOR to rebuild a Data from a Parcel and
             * to allocate arrays of it, so it must stay public, static and final.
             */
            public static final Creator<Data> CREATOR = new Creator<Data>() {
                @Override
                public Data createFromParcel(Parcel in) {
                    return new Data(in);
                }

                @Override
                public Data[] newArray(int size) {
                    // Returns an array of nulls for the platform to fill.
                    return new Data[size];
                }
            };

            public String getpId() {
                return pId;
            }

            public String getPlantName() {
                return plantName;
            }

            public String getAlias() {
                return alias;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getCityText() {
                return cityText;
            }

            public String getTimezone() {
                return timezone;
            }

            public String getCreatDate() {
                return creatDate;
            }

            public String getDeviceCount() {
                return deviceCount;
            }

            public String getNominal_power() {
                return nominal_power;
            }

            public String getEtoday() {
                return etoday;
            }

            public String getEtotal() {
                return etotal;
            }

            public String getLowEnergy() {
                return lowEnergy;
            }

            public String getiCode() {
                return iCode;
            }

            public String getFormula_money() {
                return formula_money;
            }

            public String getAccountName() {
                return accountName;
            }

            public String getStatus() {
                return status;
            }

            public boolean isExpand() {
                return expand;
            }

            /**
             * Changes only display state. Because expand is transient and left out of the Parcel,
             * it does not travel with the row.
             */
            public void setExpand(boolean expand) {
                this.expand = expand;
            }

            public int getServerDataId() {
                return serverDataId;
            }

            public void setServerDataId(int serverDataId) {
                this.serverDataId = serverDataId;
            }
        }
    }
}
