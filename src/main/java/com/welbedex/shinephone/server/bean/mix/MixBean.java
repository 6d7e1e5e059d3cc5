package com.welbedex.shinephone.server.bean.mix;

/**
 * The device record of a MIX or SPA (the "mixBean" / "spaBean" of their parameter replies).
 */
public class MixBean {
    private int deviceType;
    private String deviceModel;
    private String dataLogSn;
    private String innerVersion;
    private String modelText;
    private String equipmentType;

    public int getDeviceType() {
        return deviceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDataLogSn() {
        return dataLogSn;
    }

    public String getInnerVersion() {
        return innerVersion;
    }

    public String getModelText() {
        return modelText;
    }

    public String getEquipmentType() {
        return equipmentType;
    }
}
