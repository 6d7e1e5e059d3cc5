/*
 * Holds the reply that carries a charger's settings: a numeric code beside one DataBean whose
 * fields mirror the reply's keys, several of them in the charger's own G_ spelling. The settings
 * screen pulls the fields out by their names, so renaming a field or changing its type breaks that
 * screen, and the compiler does not catch it.
 */
package com.welbedex.shinephone.server.bean.smarthome;

/**
 * A charger's setting parameters as the charger server reports them (postRequestChargingParams).
 */
public class PileSetBean {
    /**
     * Reply status; it reads 0 when the key is absent, because an int field keeps its default.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /** Shown by the basic settings screen by field name (it reads them through Gson). */
        private String chargeId;
        private String name;
        private String country;
        private String G_DaylightSavingTime;
        private String sysTimeZone;
        private String version;
        private String G_ChargerMode;
        private String G_ExternalLimitPower;
        /**
         * Boxed, unlike its neighbours, so a reply without this key leaves it null rather than 0;
         * a caller that unboxes the getter's result must handle null.
         */
        private Integer G_ExternalLimitPowerEnable;
        /**
         * A primitive, so an absent key reads as 0 rather than as absent.
         */
        private int G_ExternalSamplingCurWring;
        private String G_PowerMeterType;
        private String G_RFEnable;
        /**
         * These flags read false when the reply lacks them, so false cannot tell "unsupported"
         * from "not reported".
         */
        private boolean isSupportLoadBalancing;
        private boolean isSupportLowRateMode;
        private boolean groManagerDeviceSn;
        private boolean supportRF;
        private boolean supportPL;

        public String getG_ChargerMode() {
            return G_ChargerMode;
        }

        public String getG_ExternalLimitPower() {
            return G_ExternalLimitPower;
        }

        public void setG_ExternalLimitPower(String G_ExternalLimitPower) {
            this.G_ExternalLimitPower = G_ExternalLimitPower;
        }

        public Integer getG_ExternalLimitPowerEnable() {
            return G_ExternalLimitPowerEnable;
        }

        public void setG_ExternalLimitPowerEnable(Integer G_ExternalLimitPowerEnable) {
            this.G_ExternalLimitPowerEnable = G_ExternalLimitPowerEnable;
        }

        public int getG_ExternalSamplingCurWring() {
            return G_ExternalSamplingCurWring;
        }

        public String getG_PowerMeterType() {
            return G_PowerMeterType;
        }

        public String getG_RFEnable() {
            return G_RFEnable;
        }

        public boolean getIsSupportLoadBalancing() {
            return isSupportLoadBalancing;
        }

        public boolean getIsSupportLowRateMode() {
            return isSupportLowRateMode;
        }

        public boolean isGroManagerDeviceSn() {
            return groManagerDeviceSn;
        }

        public boolean isSupportRF() {
            return supportRF;
        }

        public boolean isSupportPL() {
            return supportPL;
        }
    }
}
