package com.welbedex.shinephone.server.bean.smarthome;

/**
 * The heat guarantee of a GroBoost load: between stime and etime keep at least minTemp (enabled "1").
 */
public class LoadGuaranteeBean {
    private String enabled;
    private String stime;
    private String etime;
    private String minTemp;

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(String minTemp) {
        this.minTemp = minTemp;
    }
}
