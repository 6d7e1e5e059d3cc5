package com.welbedex.shinephone.server.bean.eventbus;

/**
 * The timing picked for a scene: loopType -1 once, 0 every day, 1 weekly (loopValue flags Sunday..Saturday), timeValue HH:mm.
 */
public class SmartTimingMsg {
    private String loopType;
    private String loopValue;
    private String timeValue;

    public String getLoopType() {
        return loopType;
    }

    public void setLoopType(String loopType) {
        this.loopType = loopType;
    }

    public String getLoopValue() {
        return loopValue;
    }

    public void setLoopValue(String loopValue) {
        this.loopValue = loopValue;
    }

    public String getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(String timeValue) {
        this.timeValue = timeValue;
    }
}
