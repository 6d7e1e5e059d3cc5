/*
 * Holds the parsed summary, with result and msg at the top level and every figure inside obj. All
 * counts and amounts are Strings, and no field has a setter or an assigning constructor, so values
 * arrive only through reflection and read null when absent.
 */
package com.welbedex.shinephone.oss.bean.ossv3;

import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;

import java.util.List;

/**
 * The OSS home summary (postOssCustomerdataNew): plants, devices, users, energy, chargers and the
 * latest alarms of the installer's customers.
 */
public class OssJkMainBean {
    /**
     * An int status of the response that this class does not check; it reads 0 when absent.
     */
    private int result;
    private String msg;
    /**
     * Null when not supplied, so callers must check getObj() before reading any figure.
     */
    private ObjBean obj;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        /**
         * Each count is a String, so callers must parse it and handle null or non-numeric text; no
         * value here is computed from another.
         */
        private String plantTotalNum;
        private String deviceNum;
        private String userNum;
        private String eToday;
        private String eTotal;
        /**
         * mTotal and mUnit are stored separately, and nothing in this class joins them into one
         * text.
         */
        private String mTotal;
        private String mUnit;
        private String nominalPower_p;
        private String plantOnlineNum;
        private String plantFaultNum;
        private String plantLostNum;
        /**
         * onlineNum, faultNumToday and lostNum are stored apart from the plant-prefixed counts
         * above and are not derived from them.
         */
        private String onlineNum;
        private String faultNumToday;
        private String lostNum;
        private String chargerAllNum;
        private String chargingNum;
        private String chargerFaultNum;
        private String chargerLostNum;
        /**
         * Reuses the event type of the user-center bean; the getter returns this list itself, or
         * null.
         */
        private List<OVUserCenterDataBean.EventMessBeanListBean> errorList;

        public String getPlantTotalNum() {
            return plantTotalNum;
        }

        public String getDeviceNum() {
            return deviceNum;
        }

        public String getUserNum() {
            return userNum;
        }

        public String getEToday() {
            return eToday;
        }

        public String getETotal() {
            return eTotal;
        }

        public String getMTotal() {
            return mTotal;
        }

        public String getMUnit() {
            return mUnit;
        }

        public String getNominalPower_p() {
            return nominalPower_p;
        }

        public String getPlantOnlineNum() {
            return plantOnlineNum;
        }

        public String getPlantFaultNum() {
            return plantFaultNum;
        }

        public String getPlantLostNum() {
            return plantLostNum;
        }

        public String getOnlineNum() {
            return onlineNum;
        }

        public String getFaultNumToday() {
            return faultNumToday;
        }

        public String getLostNum() {
            return lostNum;
        }

        public String getChargerAllNum() {
            return chargerAllNum;
        }

        public String getChargingNum() {
            return chargingNum;
        }

        public String getChargerFaultNum() {
            return chargerFaultNum;
        }

        public String getChargerLostNum() {
            return chargerLostNum;
        }

        public List<OVUserCenterDataBean.EventMessBeanListBean> getErrorList() {
            return errorList;
        }
    }
}
