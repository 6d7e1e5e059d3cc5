/*
 * Carries one device's identity and version data to the parameter screen: its serial, types,
 * datalogger serial, address, nominal power, model text and versions, plus an int type. Every
 * field has a getter and a setter, so a caller fills the fields before posting and the screen
 * reads them back; nothing here checks that a field is set.
 */
package com.welbedex.shinephone.server.bean;

/**
 * Which device the parameter screen shows (posted sticky before it opens).
 */
public class OtherInvParamBean {
    /**
     * type is the only int field and is 0 when unset; every other field stays null until set, so
     * the screen must treat an unset string as absent.
     */
    private int type;
    private String deviceSn;
    private String deviceType;
    private String invType;
    private String datalogSn;
    private String address;
    /**
     * nominalPower is a String here, unlike the int field of the same name in DeviceTotalBean, so
     * copying between the two needs a conversion.
     */
    private String nominalPower;
    /**
     * inverterType and the four version fields match those of OtherInverterParamBean and its
     * NewBean, so a getOtherInvParams reply can be copied in one field at a time.
     */
    private String inverterType;
    private String fwVersion;
    private String innerVersion;
    private String modelText;
    private String communicationVersion;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getInvType() {
        return invType;
    }

    public void setInvType(String invType) {
        this.invType = invType;
    }

    public String getDatalogSn() {
        return datalogSn;
    }

    public void setDatalogSn(String datalogSn) {
        this.datalogSn = datalogSn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNominalPower() {
        return nominalPower;
    }

    public void setNominalPower(String nominalPower) {
        this.nominalPower = nominalPower;
    }

    public String getInverterType() {
        return inverterType;
    }

    public void setInverterType(String inverterType) {
        this.inverterType = inverterType;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public String getInnerVersion() {
        return innerVersion;
    }

    public void setInnerVersion(String innerVersion) {
        this.innerVersion = innerVersion;
    }

    public String getModelText() {
        return modelText;
    }

    public void setModelText(String modelText) {
        this.modelText = modelText;
    }

    public String getCommunicationVersion() {
        return communicationVersion;
    }

    public void setCommunicationVersion(String communicationVersion) {
        this.communicationVersion = communicationVersion;
    }
}
