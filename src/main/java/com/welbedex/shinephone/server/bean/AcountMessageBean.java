package com.welbedex.shinephone.server.bean;

/**
 * One login record of the account: when, from which address and place, on which device.
 */
public class AcountMessageBean {
    private String loginTime;
    private String ip;
    private String address;
    private String phoneModel;

    public String getLoginTime() {
        return loginTime;
    }

    public String getIp() {
        return ip;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneModel() {
        return phoneModel;
    }
}
