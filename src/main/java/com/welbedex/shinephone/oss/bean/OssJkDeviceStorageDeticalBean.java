package com.welbedex.shinephone.oss.bean;

/**
 * A storage device of the OSS device detail (postOssDeviceInfoV3 storageList/mixList) with its server.
 */
public class OssJkDeviceStorageDeticalBean implements java.io.Serializable {
    private String deviceSn;
    private String alias;
    private String datalogSn;
    private String accountName;
    private String plantName;
    private int serverId;
    private String serverUrl;

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getAlias() {
        return alias;
    }

    public String getDatalogSn() {
        return datalogSn;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getPlantName() {
        return plantName;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
