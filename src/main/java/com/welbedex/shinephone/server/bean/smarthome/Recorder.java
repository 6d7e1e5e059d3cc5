package com.welbedex.shinephone.server.bean.smarthome;

/**
 * One charging record of a page the charger server lists (read by ChargeUpRecorderCallback).
 */
public class Recorder {
}
