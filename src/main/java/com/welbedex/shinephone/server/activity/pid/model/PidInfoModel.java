/*
 * Holds the fields of a PID box as parsed from the server reply, with getters only, and turns the
 * raw status number into a PidRunStatus when it is read.
 */
package com.welbedex.shinephone.server.activity.pid.model;

import com.welbedex.shinephone.server.bean.pid.PidRunStatus;

import java.io.Serializable;

/**
 * Info of a PID box (getPidBoxInfo's "obj"), as Gson fills it from the reply.
 */
public class PidInfoModel implements Serializable {
    private String deviceSn;
    private String deviceAlias;
    private String deviceModel;
    private String fwVersion;
    private String datalogSn;
    /**
     * This is the raw number from the reply. It is kept as received and converted on every call to
     * getDeviceStatus.
     */
    private int status;

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public String getDatalogSn() {
        return datalogSn;
    }

    public PidRunStatus getDeviceStatus() {
        return PidRunStatus.fromStatus(status);
    }
}
