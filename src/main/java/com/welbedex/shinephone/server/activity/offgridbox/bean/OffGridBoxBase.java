package com.welbedex.shinephone.server.activity.offgridbox.bean;

/**
 * Base info of an off-grid box (getOgbInfoById's "obj"); dtc chooses the parameter set.
 */
public class OffGridBoxBase {
    public String deviceSn;
    public String deviceModel;
    public String fwVersion;
    public String parentSn;
    public String dataLogSn;
    public String dtc;
}
