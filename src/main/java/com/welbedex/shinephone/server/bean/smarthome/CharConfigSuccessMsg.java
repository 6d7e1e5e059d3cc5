package com.welbedex.shinephone.server.bean.smarthome;

/**
 * A device's network configuration finished: the add-device screens close.
 */
public class CharConfigSuccessMsg {
}
