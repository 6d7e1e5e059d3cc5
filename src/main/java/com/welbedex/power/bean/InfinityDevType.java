package com.welbedex.power.bean;

/**
 * The portable power station models, with the name shown for each and the largest device power
 * (W) its smart-PV settings accept.
 */
public enum InfinityDevType {
    INFINITY_1300("Infinity 1300", 1300),
    INFINITY_2000("Infinity 2000", 2000),
    INFINITY_1300PRO("Infinity 1300 Pro", 1300);

    private final String devTypeName;
    private final int maxDevicePower;

    InfinityDevType(String devTypeName, int maxDevicePower) {
        this.devTypeName = devTypeName;
        this.maxDevicePower = maxDevicePower;
    }

    public String getDevTypeName() {
        return devTypeName;
    }

    public int getMaxDevicePower() {
        return maxDevicePower;
    }
}
