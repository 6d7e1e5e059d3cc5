package com.welbedex.shinephone.server.bean.smarthome;

/**
 * A smart-mode period of a GroBoost load: from stime to etime hold temp, on the days of cycle.
 */
public class LoadSmartInfoBean {
    private String stime;
    private String etime;
    private String temp;
    private String cycle;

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

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }
}
