package com.welbedex.shinephone.server.bean.v2;

/**
 * Device type codes ("deviceTypeStr") of the parameter read request for the TLX families.
 */
public class ReadTypeBean {
    public static final String TLX_TYPE = "8";
    public static final String TLXH_BDC_TYPE = "9";
    public static final String TLXH_NOBDC_TYPE = "10";
    public static final String TLXH_US_BDC_TYPE = "11";
    public static final String TLXH_US_NOBDC_TYPE = "12";
}
