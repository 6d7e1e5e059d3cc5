package com.welbedex.shinephone.server.charge.bean;

/**
 * A charging-balance time section of a charger: its time, the days it repeats on (loop) and the
 * power.
 */
public class ChargeBalanceBean {
    private String name;
    private String time;
    private String loop;
    private String power;

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public String getLoop() {
        return loop;
    }

    public String getPower() {
        return power;
    }
}
