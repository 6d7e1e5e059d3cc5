/*
 * Holds a battery system's versions, status and readings as the server returns them, readable only
 * through getters. Every value is a String, numeric ones such as soc and power included, so
 * callers must parse before any arithmetic and must handle null.
 */
package com.welbedex.shinephone.server.bean;

/**
 * A battery system's info (getBatInfo's "obj") and its latest data (getBatDetailData's "data").
 */
public class BatBeanInfo {
    /**
     * Nothing in the class assigns these fields, so they get values only by reflection, as a JSON
     * parser sets them. A key missing from the reply leaves its getter returning null.
     */
    private String serialNum;
    private String dspVersion;
    private String monitorVersion;
    private String bcuSoftwareVersion;
    private String bcuHardwareVersion;
    private String addressSet;
    private String bdcModel;
    private String dataLogSn;
    private String deviceType;
    private String status;
    private String systemWorkStatus;
    private String chargeOrDisPower;
    private String dischargeTotal;
    private String soc;
    private String bmNum;
    private String errorCode;
    private String errorSubCode;

    /**
     * The getters return the stored references directly. With no setters, code outside the class
     * can change the bean only by reflection.
     */
    public String getSerialNum() {
        return serialNum;
    }

    public String getDspVersion() {
        return dspVersion;
    }

    public String getMonitorVersion() {
        return monitorVersion;
    }

    public String getBcuSoftwareVersion() {
        return bcuSoftwareVersion;
    }

    public String getBcuHardwareVersion() {
        return bcuHardwareVersion;
    }

    public String getAddressSet() {
        return addressSet;
    }

    public String getBdcModel() {
        return bdcModel;
    }

    public String getDataLogSn() {
        return dataLogSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getStatus() {
        return status;
    }

    public String getSystemWorkStatus() {
        return systemWorkStatus;
    }

    public String getChargeOrDisPower() {
        return chargeOrDisPower;
    }

    public String getDischargeTotal() {
        return dischargeTotal;
    }

    public String getSoc() {
        return soc;
    }

    public String getBmNum() {
        return bmNum;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorSubCode() {
        return errorSubCode;
    }
}
