package com.welbedex.shinephone.oss.bean.ossv3;

/**
 * The current settings of a TLX(-H) that its setting screens start from ("tlxSetBean" of the
 * settings read): device code, rated power, active/reactive power, export limit and backflow.
 */
public class TlxSetDataBean {
    private int dtc;
    private String modbusVersion;
    private String normalPower;
    private String activeRate;
    private int pvPfCmdMemoryState;
    private String reactiveOutputEnable;
    private int exportLimit;
    private String exportLimitPowerRate;
    private String backflow_setting;

    public int getDtc() {
        return dtc;
    }

    public String getModbusVersion() {
        return modbusVersion;
    }

    public String getNormalPower() {
        return normalPower;
    }

    public String getActiveRate() {
        return activeRate;
    }

    public int getPvPfCmdMemoryState() {
        return pvPfCmdMemoryState;
    }

    public String getReactiveOutputEnable() {
        return reactiveOutputEnable;
    }

    public int getExportLimit() {
        return exportLimit;
    }

    public String getExportLimitPowerRate() {
        return exportLimitPowerRate;
    }

    public String getBackflow_setting() {
        return backflow_setting;
    }
}
