package com.welbedex.shinephone.server.activity.welink.bean;

/**
 * Today's data of a micro-inverter (getTlxData): energy today and in total (kWh), power and
 * nominal power (W), and the export limit.
 */
public class WelinkDetail {
    public String eToday;
    public String eTotal;
    public String power;
    public String nominalPower;
    public String exportLimit;
    public String exportLimitPower2;
}
