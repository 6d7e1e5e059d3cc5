package com.welbedex.shinephone.server.bean;

/**
 * A third-party inverter's parameters and today's data (getOtherInvParams): model, energy today
 * and in total (kWh), power and nominal power (W), and the versions in newBean.
 */
public class OtherInverterParamBean {
    private String inverterType;
    private String eToday;
    private String eTotal;
    private String nominalPower;
    private String power;
    private NewBean newBean;

    public String getInverterType() {
        return inverterType;
    }

    public String getEToday() {
        return eToday;
    }

    public String getETotal() {
        return eTotal;
    }

    public String getNominalPower() {
        return nominalPower;
    }

    public String getPower() {
        return power;
    }

    public NewBean getNewBean() {
        return newBean;
    }

    public static class NewBean {
        private String fwVersion;
        private String innerVersion;
        private String modelText;
        private String communicationVersion;

        public String getFwVersion() {
            return fwVersion;
        }

        public String getInnerVersion() {
            return innerVersion;
        }

        public String getModelText() {
            return modelText;
        }

        public String getCommunicationVersion() {
            return communicationVersion;
        }
    }
}
