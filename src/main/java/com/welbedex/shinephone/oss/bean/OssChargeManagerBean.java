/*
 * Holds one page of charger management results: paging values and an ind field at the top, a
 * NumsBean of counts, and a list of Pager groups. Each Pager carries a server id and URL beside
 * its own list of Data records. Every member is a plain field whose getter and setter store and
 * return values as given, with no checks or conversion. Counts and page numbers are all strings,
 * so callers must parse them and handle null or non-numeric values themselves.
 */
package com.welbedex.shinephone.oss.bean;

import com.welbedex.shinephone.oss.bean.charge.ChargeInfo;

import java.util.List;

public class OssChargeManagerBean {


    /**
     * Page numbers are kept as text; nothing here parses them or keeps currPage within maxPage.
     */
    private String maxPage;
    private String currPage;
    private String ind;
    /**
     * Null until setNumsBean is called.
     */
    private NumsBean numsBean;
    /**
     * setPagers stores the list reference it receives and getPagers returns that same list, so
     * changes through either side are shared.
     */
    private List<Pager> pagers;

    public String getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(String maxPage) {
        this.maxPage = maxPage;
    }

    public String getCurrPage() {
        return currPage;
    }

    public void setCurrPage(String currPage) {
        this.currPage = currPage;
    }

    public String getInd() {
        return ind;
    }

    public void setInd(String ind) {
        this.ind = ind;
    }

    public List<Pager> getPagers() {
        return pagers;
    }

    public void setPagers(List<Pager> pagers) {
        this.pagers = pagers;
    }

    /**
     * May return null, so callers reading counts must check for it first.
     */
    public NumsBean getNumsBean() {
        return numsBean;
    }

    public void setNumsBean(NumsBean numsBean) {
        this.numsBean = numsBean;
    }

    /**
     * One group of results: a Data list, count and pages as strings, and a server id and URL
     * stored beside them.
     */
    public static class Pager {

        /**
         * Same reference behaviour as pagers: setDatas keeps the list it receives and getDatas
         * returns it.
         */
        private List<Data> datas;
        /**
         * The record count as text; nothing here keeps it equal to the size of datas.
         */
        private String count;
        private String pages;
        private String serverId;
        /**
         * Independent of Data.serverUrl; nothing here copies one into the other.
         */
        private String serverUrl;

        public List<Data> getDatas() {
            return datas;
        }

        public void setDatas(List<Data> datas) {
            this.datas = datas;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPages() {
            return pages;
        }

        public void setPages(String pages) {
            this.pages = pages;
        }

        public String getServerId() {
            return serverId;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public String getServerUrl() {
            return serverUrl;
        }

        public void setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
        }

        /**
         * One record: string fields, a nested ChargeInfo, and the boolean exPand.
         */
        public static class Data {

            private String accountName;
            /**
             * A separate field from accountName; neither is derived from the other here.
             */
            private String accountNameEncryption;
            private String alias;
            /**
             * Stored by reference; null unless set.
             */
            private ChargeInfo chargeInfo;
            /**
             * Separate from plantCity; both are stored as given.
             */
            private String city;
            private String currType;
            private String datalogSn;
            private String creatDate;
            private String deviceType;
            /**
             * Fields whose second letter is uppercase keep a lowercase letter in their accessors,
             * e.g. geteDischargeTotal, getqStatus, getiCode, getuId, getpId and getoId.
             */
            private String eDischargeTotal;
            private String eDischarge;
            private String eventId;
            private String iCode;
            private String installDate;
            private String modelText;
            private String nominal_power;
            private String oId;
            private String plantAddress;
            private String plantCity;
            private String plantName;
            /**
             * Kept beside plantName with no link between the two in this class.
             */
            private String plantNameEncryption;
            private String pId;
            private String qNum;
            private String qStatus;
            private String remark;
            /**
             * Separate from Pager.serverUrl on the enclosing group.
             */
            private String serverUrl;
            private String sn;
            private String snp;
            /**
             * A status code as a string; this class attaches no meaning to its values.
             */
            private String status;
            private String timeLocal;
            private String uId;
            private String serverDataId;
            private String selfDeviceType;
            /**
             * Defaults to false. It is read through isExpand and written through setExPand, whose
             * names differ in case.
             */
            private boolean exPand;

            public String getServerUrl() {
                return serverUrl;
            }

            public void setServerUrl(String serverUrl) {
                this.serverUrl = serverUrl;
            }

            public ChargeInfo getChargeInfo() {
                return chargeInfo;
            }

            public void setChargeInfo(ChargeInfo chargeInfo) {
                this.chargeInfo = chargeInfo;
            }

            public boolean isExpand() {
                return exPand;
            }

            public void setExPand(boolean exPand) {
                this.exPand = exPand;
            }

            public String getSnp() {
                return snp;
            }

            public void setSnp(String snp) {
                this.snp = snp;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getPlantAddress() {
                return plantAddress;
            }

            public void setPlantAddress(String plantAddress) {
                this.plantAddress = plantAddress;
            }

            public String getCurrType() {
                return currType;
            }

            public void setCurrType(String currType) {
                this.currType = currType;
            }

            /**
             * Nominal power as text; parsing it is left to callers.
             */
            public String getNominal_power() {
                return nominal_power;
            }

            public void setNominal_power(String nominal_power) {
                this.nominal_power = nominal_power;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getqStatus() {
                return qStatus;
            }

            public void setqStatus(String qStatus) {
                this.qStatus = qStatus;
            }

            public String getEventId() {
                return eventId;
            }

            public void setEventId(String eventId) {
                this.eventId = eventId;
            }


            public String getInstallDate() {
                return installDate;
            }

            public void setInstallDate(String installDate) {
                this.installDate = installDate;
            }

            public String getSelfDeviceType() {
                return selfDeviceType;
            }

            public void setSelfDeviceType(String selfDeviceType) {
                this.selfDeviceType = selfDeviceType;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            public String geteDischargeTotal() {
                return eDischargeTotal;
            }

            public void seteDischargeTotal(String eDischargeTotal) {
                this.eDischargeTotal = eDischargeTotal;
            }

            public String getqNum() {
                return qNum;
            }

            public void setqNum(String qNum) {
                this.qNum = qNum;
            }

            public String getiCode() {
                return iCode;
            }

            public void setiCode(String iCode) {
                this.iCode = iCode;
            }

            public String getModelText() {
                return modelText;
            }

            public void setModelText(String modelText) {
                this.modelText = modelText;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getPlantName() {
                return plantName;
            }

            public void setPlantName(String plantName) {
                this.plantName = plantName;
            }

            public String getCreatDate() {
                return creatDate;
            }

            public void setCreatDate(String creatDate) {
                this.creatDate = creatDate;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getDatalogSn() {
                return datalogSn;
            }

            public void setDatalogSn(String datalogSn) {
                this.datalogSn = datalogSn;
            }

            public String getPlantCity() {
                return plantCity;
            }

            public void setPlantCity(String plantCity) {
                this.plantCity = plantCity;
            }

            public String getuId() {
                return uId;
            }

            public void setuId(String uId) {
                this.uId = uId;
            }

            public String getpId() {
                return pId;
            }

            public void setpId(String pId) {
                this.pId = pId;
            }

            public String getAccountName() {
                return accountName;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public String geteDischarge() {
                return eDischarge;
            }

            public void seteDischarge(String eDischarge) {
                this.eDischarge = eDischarge;
            }

            public String getoId() {
                return oId;
            }

            public void setoId(String oId) {
                this.oId = oId;
            }

            public String getTimeLocal() {
                return timeLocal;
            }

            public void setTimeLocal(String timeLocal) {
                this.timeLocal = timeLocal;
            }

            public String getPlantNameEncryption() {
                return plantNameEncryption;
            }

            public void setPlantNameEncryption(String plantNameEncryption) {
                this.plantNameEncryption = plantNameEncryption;
            }

            public String getAccountNameEncryption() {
                return accountNameEncryption;
            }

            public void setAccountNameEncryption(String accountNameEncryption) {
                this.accountNameEncryption = accountNameEncryption;
            }

            public String getServerDataId() {
                return serverDataId;
            }

            /**
             * Stored as given; getServerDataId returns null until this is called.
             */
            public void setServerDataId(String serverDataId) {
                this.serverDataId = serverDataId;
            }
        }
    }

    /**
     * Counts as strings: allNumber plus one count per state. allNumber is not computed from the
     * others here.
     */
    public static class NumsBean {

        private String allNumber;
        private String offlineNumber;
        private String pauseNumber;
        private String availableNumber;
        private String egsNumber;
        private String chargingNumber;
        private String preparNumber;
        private String finishNumber;
        private String faultNumber;
        private String reserveNumber;

        public String getAllNumber() {
            return allNumber;
        }

        public void setAllNumber(String allNumber) {
            this.allNumber = allNumber;
        }

        public String getOfflineNumber() {
            return offlineNumber;
        }

        public void setOfflineNumber(String offlineNumber) {
            this.offlineNumber = offlineNumber;
        }

        public String getPauseNumber() {
            return pauseNumber;
        }

        public void setPauseNumber(String pauseNumber) {
            this.pauseNumber = pauseNumber;
        }

        public String getAvailableNumber() {
            return availableNumber;
        }

        public void setAvailableNumber(String availableNumber) {
            this.availableNumber = availableNumber;
        }

        public String getEgsNumber() {
            return egsNumber;
        }

        public void setEgsNumber(String egsNumber) {
            this.egsNumber = egsNumber;
        }

        public String getChargingNumber() {
            return chargingNumber;
        }

        public void setChargingNumber(String chargingNumber) {
            this.chargingNumber = chargingNumber;
        }

        public String getPreparNumber() {
            return preparNumber;
        }

        public void setPreparNumber(String preparNumber) {
            this.preparNumber = preparNumber;
        }

        public String getFinishNumber() {
            return finishNumber;
        }

        public void setFinishNumber(String finishNumber) {
            this.finishNumber = finishNumber;
        }

        public String getFaultNumber() {
            return faultNumber;
        }

        public void setFaultNumber(String faultNumber) {
            this.faultNumber = faultNumber;
        }

        public String getReserveNumber() {
            return reserveNumber;
        }

        /**
         * Accepts any value, including null or non-numeric text, without checking.
         */
        public void setReserveNumber(String reserveNumber) {
            this.reserveNumber = reserveNumber;
        }
    }
}
