/*
 * Groups the parameters of one storage into three parts: a StorageBean with identity and firmware,
 * a StorageDetailBean with the latest numeric readings, and top-level strings for model name,
 * power and revenue. The outer and nested classes expose only getters, so values come from
 * whatever builds the object from the reply. Detail readings are doubles, while the top-level
 * power and revenue figures are strings that must be parsed.
 */
package com.welbedex.shinephone.server.bean;

/**
 * The parameters of a storage (SP, SPF5000, Sacolar, ES2, SPF6000) as its parameter request
 * returns them: the device record, its latest readings and a few values of the whole device.
 */
public class StorageParamsBean {
    private StorageBean storageBean;
    private StorageDetailBean storageDetailBean;
    /** The model name shown for the device. */
    private String storageType;
    /**
     * Active and apparent power and the two revenue figures come as text, and their units are not
     * carried here.
     */
    private String activePower;
    private String apparentPower;
    private String todayRevenue;
    private String totalRevenue;

    public StorageBean getStorageBean() {
        return storageBean;
    }

    public StorageDetailBean getStorageDetailBean() {
        return storageDetailBean;
    }

    public String getStorageType() {
        return storageType;
    }

    public String getActivePower() {
        return activePower;
    }

    public String getApparentPower() {
        return apparentPower;
    }

    public String getTodayRevenue() {
        return todayRevenue;
    }

    public String getTotalRevenue() {
        return totalRevenue;
    }

    /** The device record. */
    public static class StorageBean {
        /**
         * The serial number and alias appear again in StorageDetailBean, and nothing here keeps
         * the two copies in step.
         */
        private String serialNum;
        private String alias;
        /**
         * An int code, separate from the outer storageType text shown to the user.
         */
        private int deviceType;
        private String dataLogSn;
        private String modelText;
        private String fwVersion;
        private String innerVersion;
        private String portName;
        /**
         * status is an int code and lost is an independent flag, so a device can report a status
         * while also being marked lost.
         */
        private int status;
        private boolean lost;

        public String getSerialNum() {
            return serialNum;
        }

        public String getAlias() {
            return alias;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public String getDataLogSn() {
            return dataLogSn;
        }

        public String getModelText() {
            return modelText;
        }

        public String getFwVersion() {
            return fwVersion;
        }

        public String getInnerVersion() {
            return innerVersion;
        }

        public String getPortName() {
            return portName;
        }

        public int getStatus() {
            return status;
        }

        public boolean isLost() {
            return lost;
        }
    }

    /** The latest readings. */
    public static class StorageDetailBean {
        private String serialNum;
        private String alias;
        /** State of charge in percent. */
        private int capacity;
        /**
         * These readings are primitive doubles, so a value absent from the reply reads as 0.0
         * rather than null and cannot be told apart from a real zero.
         */
        private double vBat;
        private double vac;
        private double ppv;
        private double pCharge;
        private double pDischarge;
        private double normalPower;
        private double eDischargeToday;
        private double eDischargeTotal;
        /**
         * Text forms of charge and discharge power, kept beside the double values pCharge and
         * pDischarge and not derived from them here.
         */
        private String pChargeText;
        private String pDischargeText;

        public String getSerialNum() {
            return serialNum;
        }

        public String getAlias() {
            return alias;
        }

        public int getCapacity() {
            return capacity;
        }

        public double getvBat() {
            return vBat;
        }

        public double getVac() {
            return vac;
        }

        public double getPpv() {
            return ppv;
        }

        public double getpCharge() {
            return pCharge;
        }

        public double getpDischarge() {
            return pDischarge;
        }

        public double getNormalPower() {
            return normalPower;
        }

        public double geteDischargeToday() {
            return eDischargeToday;
        }

        public double geteDischargeTotal() {
            return eDischargeTotal;
        }

        public String getpChargeText() {
            return pChargeText;
        }

        public String getpDischargeText() {
            return pDischargeText;
        }
    }
}
