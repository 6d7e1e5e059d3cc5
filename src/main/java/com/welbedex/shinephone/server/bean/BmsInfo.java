package com.welbedex.shinephone.server.bean;

/**
 * One battery cabinet (ARK) of a battery system, as getArkList's "obj" lists them.
 */
public class BmsInfo {
    public String arkNum;
    public String arkId;
    public String dspVersion;
    public String bcuVersion;
    public String soc;
    public String soh;
    public String chargeOrDisPower;
    public String dischargeTotal;
    public String status;
    public String faultCode;
}
