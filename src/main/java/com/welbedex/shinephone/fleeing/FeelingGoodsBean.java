package com.welbedex.shinephone.fleeing;

/**
 * One device of the fleeing goods form: its serial number and the supplier's name, phone and email
 * the user fills in.
 */
public class FeelingGoodsBean {
    public String num;
    public String agentName;
    public String agentphone;
    public String agentEmail;
}
