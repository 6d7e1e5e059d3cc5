package com.welbedex.shinephone.server.charge.bean;

/**
 * A time zone a charger can be set to, as the charger server lists them (timeZoneList2).
 */
public class ChargeZone {
    public String name;
    public String zone;
}
