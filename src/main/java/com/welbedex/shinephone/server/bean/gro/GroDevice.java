package com.welbedex.shinephone.server.bean.gro;

import com.welbedex.power.bean.InfinityDevType;

/**
 * A device of the plant's system-status device list (getSystemStatusDeviceList); the portable
 * power stations have deviceType "800" and name their model in infinityDevType.
 */
public class GroDevice {
    public String deviceType;
    public String deviceSn;
    public String isLost;
    public String pcharge;
    public String eDischarge;
    public String soc;
    private InfinityDevType infinityDevType;

    public InfinityDevType getInfinityDevType() {
        return infinityDevType;
    }
}
