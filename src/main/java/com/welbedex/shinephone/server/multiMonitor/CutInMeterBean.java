/*
 * Holds one meter's address, type and datalogger serial number for display in a picker. Fields are
 * read-only through getters.
 */
package com.welbedex.shinephone.server.multiMonitor;

public class CutInMeterBean {

    private String address;
    private String meterType;
    private String datalogSn;

    public String getAddress() {
        return address;
    }

    public String getMeterType() {
        return meterType;
    }

    public String getDatalogSn() {
        return datalogSn;
    }

    public String getShowPickText(){
        // Example: datalogSn "DL01" and address "3" give "DL01_3". A null field shows as "null".
        return datalogSn + "_" + address;
    }
}
