package com.welbedex.shinephone.server.activity.max;

/**
 * The "data" of a MAX inverter's detail reply; the parameter screen only checks that it parses and
 * reads the values by name from the JSON itself.
 */
public class MaxDeviceBean {
}
