package com.welbedex.shinephone.server.bean.v2;

/**
 * The "data" of an inverter's detail reply; the parameter screen only checks that it parses and
 * reads the values by name from the JSON itself.
 */
public class NewInverterDataBean {
}
