/*
 * Holds one time segment's editable state for a settings list: its number, the period text, two
 * option titles each paired with the index of the chosen option, and the week-day choice. Each
 * title and its index are separate fields, so changing a choice means setting both, because
 * nothing here keeps them in step.
 */
package com.welbedex.shinephone.server.bean.v2;

import java.util.List;

/**
 * One charge/discharge time segment of a TLX-H: its number, period "HH:MM~HH:MM", the two option
 * choices (title and value) and, where the device supports it, the week days ("0": every day).
 */
public class TLXHChargePriorityBean {
    private int timeNum;
    private String timePeriod;
    private String isEnableA;
    /**
     * This is the position of the chosen A option. It defaults to 0, which is the first option,
     * when never set; isEnableBIndex behaves the same.
     */
    private int isEnableAIndex;
    private String isEnableB;
    private int isEnableBIndex;
    /**
     * This flag defaults to false and is stored apart from weekDays and weekText, which can stay
     * null whatever the flag says.
     */
    private boolean showWeekSelect;
    /**
     * The setter stores the given list reference as-is, so later changes to that list show through
     * this getter.
     */
    private List<String> weekDays;
    /**
     * The display text is kept apart from weekDays, and setting one does not recompute the other.
     */
    private String weekText;

    public int getTimeNum() {
        return timeNum;
    }

    public void setTimeNum(int timeNum) {
        this.timeNum = timeNum;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    public String getIsEnableA() {
        return isEnableA;
    }

    public void setIsEnableA(String isEnableA) {
        this.isEnableA = isEnableA;
    }

    public int getIsEnableAIndex() {
        return isEnableAIndex;
    }

    public void setIsEnableAIndex(int isEnableAIndex) {
        this.isEnableAIndex = isEnableAIndex;
    }

    public String getIsEnableB() {
        return isEnableB;
    }

    public void setIsEnableB(String isEnableB) {
        this.isEnableB = isEnableB;
    }

    public int getIsEnableBIndex() {
        return isEnableBIndex;
    }

    public void setIsEnableBIndex(int isEnableBIndex) {
        this.isEnableBIndex = isEnableBIndex;
    }

    public boolean isShowWeekSelect() {
        return showWeekSelect;
    }

    public void setShowWeekSelect(boolean showWeekSelect) {
        this.showWeekSelect = showWeekSelect;
    }

    public List<String> getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(List<String> weekDays) {
        this.weekDays = weekDays;
    }

    public String getWeekText() {
        return weekText;
    }

    public void setWeekText(String weekText) {
        this.weekText = weekText;
    }
}
