package com.welbedex.shinephone.server.wintermode.bean;

/**
 * The outcome of a batch winter/maintain mode setting for one device: its serial and status
 * (1 set, 2 and 3 failed).
 */
public class WinterModeSetResult {
    public String sn;
    public int status;

    public WinterModeSetResult(String sn, int status) {
        this.sn = sn;
        this.status = status;
    }
}
