/*
 * Holds the picked period as four independent Strings with plain accessors. The hour fields are
 * stored apart from the HH:mm strings, and nothing keeps them in step. A sender setting startTime
 * to "08:30" must also set startHour itself, and every field reads null until set.
 */
package com.welbedex.shinephone.server.bean.eventbus;

/**
 * A time period picked on the time-select screen: start and end as HH:mm and their hours.
 */
public class SelectTimeResultMsg {
    private String startTime;
    private String endTime;
    private String startHour;
    private String endHour;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartHour() {
        return startHour;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public String getEndHour() {
        return endHour;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }
}
