/*
 * Holds the parsed device list as a two-level tree: a list of Pager entries, each with a server id
 * and url, one Nums block of counts and a list of Data rows. Most fields have no setter, and no
 * constructor assigns them, so they can be filled only from outside through reflection. Until then
 * ints read 0 and strings and lists read null. The few setters let a caller copy the pager's
 * server into each row after parsing, or change a row's device type and some counts.
 */
package com.welbedex.shinephone.oss.bean.ossv3;

import java.util.List;

/**
 * The OSS device list (postOssDeviceManageList): one pager per end-user server with its devices
 * and the status counts of that server's devices.
 */
public class OssDeviceManagerBean {
    /**
     * Stays null unless it is filled from outside, so callers must check it before iterating.
     */
    private List<Pager> pagers;

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean.
     */
    public List<Pager> getPagers() {
        return pagers;
    }

    /**
     * A Pager keeps the rows of one server; its nums counts are stored values, not derived from
     * datas, so they can differ from datas.size().
     */
    public static class Pager {
        /**
         * An int, like the serverDataId that each row carries.
         */
        private int serverId;
        private String serverUrl;
        private Nums nums;
        private List<Data> datas;

        public int getServerId() {
            return serverId;
        }

        public String getServerUrl() {
            return serverUrl;
        }

        public Nums getNums() {
            return nums;
        }

        public List<Data> getDatas() {
            return datas;
        }

        /** Device counts per status. */
        public static class Nums {
            /**
             * Each count is a plain stored int that reads 0 when not supplied.
             */
            private int faultNum;
            private int lostNum;
            private int onlineNum;
            private int waitNum;
            private int totalNum;
            private int chargeNum;
            private int dischargeNum;
            private int offlineNum;
            private int nullNum;
            /**
             * offNetworkNum, upgrade and selfCheck have getters but no setters, so after parsing
             * they can only be read.
             */
            private int offNetworkNum;
            private int upgrade;
            private int selfCheck;

            public int getFaultNum() {
                return faultNum;
            }

            public void setFaultNum(int faultNum) {
                this.faultNum = faultNum;
            }

            public int getLostNum() {
                return lostNum;
            }

            public void setLostNum(int lostNum) {
                this.lostNum = lostNum;
            }

            public int getOnlineNum() {
                return onlineNum;
            }

            public void setOnlineNum(int onlineNum) {
                this.onlineNum = onlineNum;
            }

            public int getWaitNum() {
                return waitNum;
            }

            public void setWaitNum(int waitNum) {
                this.waitNum = waitNum;
            }

            /**
             * Returns only the stored value, never the sum of the other counts, and the setters do
             * not update it; for example, setOnlineNum(5) on a block whose totalNum is 3 leaves
             * getTotalNum() at 3.
             */
            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public int getChargeNum() {
                return chargeNum;
            }

            public void setChargeNum(int chargeNum) {
                this.chargeNum = chargeNum;
            }

            public int getDischargeNum() {
                return dischargeNum;
            }

            public void setDischargeNum(int dischargeNum) {
                this.dischargeNum = dischargeNum;
            }

            public int getOfflineNum() {
                return offlineNum;
            }

            public void setOfflineNum(int offlineNum) {
                this.offlineNum = offlineNum;
            }

            public int getSelfCheck() {
                return selfCheck;
            }

            public int getUpgrade() {
                return upgrade;
            }

            public int getOffNetworkNum() {
                return offNetworkNum;
            }

            public int getNullNum() {
                return nullNum;
            }

            public void setNullNum(int nullNum) {
                this.nullNum = nullNum;
            }
        }

        /** One device; serverDataId and serverUrl are those of its pager. */
        public static class Data {
            /**
             * Every row value is a String, including numeric-looking ones such as pac, etoday and
             * etotal, so callers must parse them and allow for null or non-numeric text.
             */
            private String deviceSn;
            /**
             * A String here, unlike the int deviceType of the table cell bean; setDeviceType lets
             * a caller replace the parsed value.
             */
            private String deviceType;
            private String status;
            private String statusText;
            private String pac;
            private String etoday;
            private String etotal;
            private String alias;
            private String iCode;
            private String plantName;
            private String accountName;
            private String cityText;
            private String datalog_sn;
            private String time;
            private String nominal_power;
            private String eh;
            private String remark;
            private String charge;
            private String discharge;
            private String userAlias;
            private String pcharge;
            private String pdischarge;
            private String pMax;
            private String deviceTypeZone;
            private String zone;
            private String plantId;
            /**
             * serverUrl and serverDataId are the only row fields besides deviceType that have
             * setters, so a caller can fill them from the enclosing pager after parsing.
             */
            private String serverUrl;
            /**
             * Reads 0 until it is set.
             */
            private int serverDataId;

            public String getDeviceSn() {
                return deviceSn;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            public String getStatus() {
                return status;
            }

            public String getStatusText() {
                return statusText;
            }

            public String getPac() {
                return pac;
            }

            public String getEtoday() {
                return etoday;
            }

            public String getEtotal() {
                return etotal;
            }

            public String getAlias() {
                return alias;
            }

            public String getiCode() {
                return iCode;
            }

            public String getPlantName() {
                return plantName;
            }

            public String getAccountName() {
                return accountName;
            }

            public String getCityText() {
                return cityText;
            }

            public String getDatalog_sn() {
                return datalog_sn;
            }

            public String getTime() {
                return time;
            }

            public String getNominal_power() {
                return nominal_power;
            }

            public String getEh() {
                return eh;
            }

            public String getRemark() {
                return remark;
            }

            public String getCharge() {
                return charge;
            }

            public String getDischarge() {
                return discharge;
            }

            public String getUserAlias() {
                return userAlias;
            }

            public String getPcharge() {
                return pcharge;
            }

            public String getPdischarge() {
                return pdischarge;
            }

            public String getpMax() {
                return pMax;
            }

            public String getDeviceTypeZone() {
                return deviceTypeZone;
            }

            public String getZone() {
                return zone;
            }

            public String getPlantId() {
                return plantId;
            }

            public String getServerUrl() {
                return serverUrl;
            }

            public void setServerUrl(String serverUrl) {
                this.serverUrl = serverUrl;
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
