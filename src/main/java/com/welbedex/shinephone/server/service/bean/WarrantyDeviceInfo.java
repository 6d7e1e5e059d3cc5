package com.welbedex.shinephone.server.service.bean;

/**
 * A device of the warranty list: serial number, model, plant, delivery time, when its warranty
 * ends and whether it has ended.
 */
public class WarrantyDeviceInfo {
    private String deviceSn;
    private String model;
    private String plantName;
    private String deliveryTime;
    private String outTime;
    private boolean expire;

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getModel() {
        return model;
    }

    public String getPlantName() {
        return plantName;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public boolean isExpire() {
        return expire;
    }
}
