package com.welbedex.shinephone.server.bean;

/**
 * What the server knows of a datalogger serial number (getDatalogData): its model id, whether the
 * account already has it ("1"), whether it is a new datalogger and whether it is a 4G one ("1").
 */
public class DatalogData {
    private String datalogSn;
    private String deviceModelId;
    private String isHave;
    private String isNewDatalog;
    private String isGprs4G;

    public String getDatalogSn() {
        return datalogSn;
    }

    public void setDatalogSn(String datalogSn) {
        this.datalogSn = datalogSn;
    }

    public String getDeviceModelId() {
        return deviceModelId;
    }

    public void setDeviceModelId(String deviceModelId) {
        this.deviceModelId = deviceModelId;
    }

    public String getIsHave() {
        return isHave;
    }

    public String getIsNewDatalog() {
        return isNewDatalog;
    }

    public void setIsNewDatalog(String isNewDatalog) {
        this.isNewDatalog = isNewDatalog;
    }

    public String getIsGprs4G() {
        return isGprs4G;
    }
}
