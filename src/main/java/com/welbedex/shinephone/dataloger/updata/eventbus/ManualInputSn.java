package com.welbedex.shinephone.dataloger.updata.eventbus;

/**
 * A serial number typed by hand, for the screen that asked (msgId is its scan type).
 */
public class ManualInputSn {
    public String sn;
    public int msgId;
}
