package com.welbedex.power.utils;

/**
 * States of MqttServiceV2's link to a device.
 */
public enum ConnectStatusV2 {
    INIT, CONNECTING, CONNECTED, DISCONNECTED, CONNECTED_FAIL, CONNECTED_TIME_OUT
}
