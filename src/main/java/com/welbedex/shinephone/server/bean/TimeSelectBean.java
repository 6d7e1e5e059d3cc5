package com.welbedex.shinephone.server.bean;

/**
 * The period picked on the time select screen, "HH:MM~HH:MM".
 */
public class TimeSelectBean {
    private final String period;

    public TimeSelectBean(String period) {
        this.period = period;
    }

    public String getPeriod() {
        return period;
    }
}
