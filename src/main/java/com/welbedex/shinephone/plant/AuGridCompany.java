package com.welbedex.shinephone.plant;

/**
 * A company of a grid protocol, with the CSIP server host and port it serves.
 */
public class AuGridCompany {
    public String company;
    public String url;
    public String port;
}
