/*
 * Read-only holder for one device's details, filled by Gson from the info response; the raw
 * numeric status is converted into a PidRunStatus on each getConnectStatus call, and the type text
 * is a constant rather than a value from the response.
 */
package com.welbedex.shinephone.oss.pid.model;

import com.welbedex.shinephone.server.bean.pid.PidRunStatus;

public class PidOssDeviceInfo {
    private String serialNum;
    private String alias;
    private String userName;
    private String tcpServerIp;
    private String fwVersion;
    private int status;
    private String lastUpdateTimeText;
    private String plantId;

    public String getDeviceTypeText() {
        return "PIDbox";
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserName() {
        return userName;
    }

    public String getTcpServerIp() {
        return tcpServerIp;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    /**
     * If the response has no status key, the int stays 0 and fromStatus receives 0.
     */
    public PidRunStatus getConnectStatus() {
        return PidRunStatus.fromStatus(status);
    }

    public String getLastUpdateTimeText() {
        return lastUpdateTimeText;
    }

    public String getPlantId() {
        return plantId;
    }
}
