package com.welbedex.shinephone.server.activity.welink.bean;

/**
 * Info of a micro-inverter (getTlxParams' "newBean"); inverterType comes from the top of the reply.
 */
public class WelinkInfo {
    public String inverterType;
    public String status;
    public String lost;
}
