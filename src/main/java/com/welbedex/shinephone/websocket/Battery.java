/*
 * Package-private holder for one battery's readings, all kept as strings and set and read through
 * plain accessors. VppDeviceDataPaser reads only soc, and only from the first one or two entries
 * of VppDeviceData's battery list.
 */
package com.welbedex.shinephone.websocket;

class Battery{
    private String index;
    /**
     * Copied unchanged into the status bean's soc fields; never parsed as a number here.
     */
    private String soc;
    private String ibat;
    private String vbat;
    private String chargePower;
    private String dischargePower;

    public String getChargePower() {
        return chargePower;
    }

    public void setChargePower(String chargePower) {
        this.chargePower = chargePower;
    }

    public String getDischargePower() {
        return dischargePower;
    }

    public void setDischargePower(String dischargePower) {
        this.dischargePower = dischargePower;
    }

    public String getIbat() {
        return ibat;
    }

    public void setIbat(String ibat) {
        this.ibat = ibat;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public String getVbat() {
        return vbat;
    }

    public void setVbat(String vbat) {
        this.vbat = vbat;
    }
}
