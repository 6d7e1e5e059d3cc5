package com.welbedex.shinephone.server.bean.wit;

/**
 * Device info of a WIT inverter (getWITInfo's "obj"): serial, model, versions, port, module and
 * rated power, as the server sends them.
 */
public class WitDeviceInfoBean {
    private String deviceSn;
    private String deviceModel;
    private String fwVersion;
    private String comVersion;
    private String portName;
    private String module;
    private String pmax;

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public String getComVersion() {
        return comVersion;
    }

    public String getPortName() {
        return portName;
    }

    public String getModule() {
        return module;
    }

    public String getPmax() {
        return pmax;
    }
}
