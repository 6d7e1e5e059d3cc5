/*
 * Plain data holder for one charge period that adds several things to the TLX-H segment: start and
 * end as whole strings, split hour and minute strings, a week-execution label with its int index,
 * and a special-day flag. Every accessor stores or returns its field as given, with no checks.
 * Until set, Strings read null, the index reads 0 and special reads false.
 */
package com.welbedex.shinephone.server.bean;

import com.welbedex.shinephone.server.bean.v2.TLXHChargePriorityBean;

/**
 * One charge period of a TLX-H US: on top of the TLX-H segment, its start and end (hour and
 * minute, or month), the execution type (week days/weekend/week) and whether it is a special day.
 */
public class USChargePriorityBean extends TLXHChargePriorityBean {
    /**
     * startTime and endTime hold the whole start and end as text, separate from the hour and
     * minute fields below. No setter here keeps the two forms in step, so a caller changing one
     * must set the other itself.
     */
    private String startTime;
    private String endTime;
    private String startHour;
    private String startMin;
    private String endHour;
    private String endMin;
    /**
     * isEnableWeek is the label and isEnableWeekIndex its int index; setting either leaves the
     * other untouched.
     */
    private String isEnableWeek;
    private int isEnableWeekIndex;
    private boolean special;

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

    public String getStartMin() {
        return startMin;
    }

    public void setStartMin(String startMin) {
        this.startMin = startMin;
    }

    public String getEndHour() {
        return endHour;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public String getEndMin() {
        return endMin;
    }

    public void setEndMin(String endMin) {
        this.endMin = endMin;
    }

    public String getIsEnableWeek() {
        return isEnableWeek;
    }

    public void setIsEnableWeek(String isEnableWeek) {
        this.isEnableWeek = isEnableWeek;
    }

    public int getIsEnableWeekIndex() {
        return isEnableWeekIndex;
    }

    public void setIsEnableWeekIndex(int isEnableWeekIndex) {
        this.isEnableWeekIndex = isEnableWeekIndex;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }
}
