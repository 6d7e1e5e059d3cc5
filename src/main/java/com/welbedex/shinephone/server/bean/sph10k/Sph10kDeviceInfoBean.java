package com.welbedex.shinephone.server.bean.sph10k;

/**
 * The device record of an SPH (its info request's "obj").
 */
public class Sph10kDeviceInfoBean {
    public String deviceSn;
    public String dataLogSn;
    public String deviceModel;
    /** Rated power. */
    public String pmax;
    public String fwVersion;
    public String model;
}
