package com.welbedex.shinephone.dataloger.bean;

/**
 * The datalogger being configured, shared by the steps of a configuration run (ConfigValues): its
 * serial number, Wi-Fi type name and type number, the plant, account and third-party server it is
 * added to, the config type and action, whether the account already has it, whether it is a new
 * datalogger, its firmware version, the step the run is on (of max) and the step it failed at.
 */
public class DatalogConfigBean {
    private String serialNumber;
    private String wifiTypeName;
    private String typeNumber;
    private String plantId;
    private String userId;
    private String isHave;
    private String serverId;
    private String configType;
    private String action;
    private String isNewDatalog;
    private String currentVersion;
    private int current;
    private int max;
    private int errorStep;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getWifiTypeName() {
        return wifiTypeName;
    }

    public void setWifiTypeName(String wifiTypeName) {
        this.wifiTypeName = wifiTypeName;
    }

    public String getTypeNumber() {
        return typeNumber;
    }

    public void setTypeNumber(String typeNumber) {
        this.typeNumber = typeNumber;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsHave() {
        return isHave;
    }

    public void setIsHave(String isHave) {
        this.isHave = isHave;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getIsNewDatalog() {
        return isNewDatalog;
    }

    public void setIsNewDatalog(String isNewDatalog) {
        this.isNewDatalog = isNewDatalog;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getErrorStep() {
        return errorStep;
    }

    public void setErrorStep(int errorStep) {
        this.errorStep = errorStep;
    }
}
