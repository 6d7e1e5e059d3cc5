/*
 * Carries one timing task's fields through plain getters and setters. It applies none of the loop,
 * time or status rules itself, so a caller must keep loopValue consistent with loopType.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import java.util.List;

/**
 * A timing task of a device: at timeValue (HH:mm), loopType -1 once / 0 every day / 1 weekly (loopValue flags), set cKey to cValue; status 1 on.
 */
public class DeviceTimingBean {
    private String cid;
    private String loopType;
    /**
     * Carries the weekday flags that matter when loopType is "1"; the bean does not check their
     * format.
     */
    private String loopValue;
    private String timeValue;
    private String cKey;
    private String cValue;
    private String road;
    /**
     * An int while the other fields are strings; it defaults to 0, which is not the on value 1.
     */
    private int status;
    /**
     * Null until setConf; getConf returns the stored list itself.
     */
    private List<SwitchTimingBean> conf;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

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

    public String getcKey() {
        return cKey;
    }

    public void setcKey(String cKey) {
        this.cKey = cKey;
    }

    public String getcValue() {
        return cValue;
    }

    public void setcValue(String cValue) {
        this.cValue = cValue;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<SwitchTimingBean> getConf() {
        return conf;
    }

    public void setConf(List<SwitchTimingBean> conf) {
        this.conf = conf;
    }
}
