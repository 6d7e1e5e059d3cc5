package com.welbedex.shinephone.server.activity.pid.control;

/**
 * Receives the value a setting screen confirmed, to be sent to the device.
 */
public interface OnPidSetCallBack {
    void onPidSet(String value);
}
