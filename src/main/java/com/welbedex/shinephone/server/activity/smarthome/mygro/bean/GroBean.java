package com.welbedex.shinephone.server.activity.smarthome.mygro.bean;

import com.welbedex.power.bean.InfinityDevType;

/**
 * A portable power station (Gro) of the user's convenient-device list, with its plant, state,
 * battery and whether a PV linkage task of it is on ("1").
 */
public class GroBean {
    public String deviceSn;
    public String deviceName;
    public String plantId;
    public String plantName;
    public String online;
    public String soc;
    public String hasOnPVLinkageTask;
    private InfinityDevType infinityDevType;

    public InfinityDevType getInfinityDevType() {
        return infinityDevType;
    }
}
