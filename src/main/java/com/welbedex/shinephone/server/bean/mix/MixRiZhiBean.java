/*
 * Mutable holder for one alarm of a device log. Every field has a setter, so a row can be built
 * field by field, and each value is stored exactly as given.
 */
package com.welbedex.shinephone.server.bean.mix;

/**
 * One alarm of a device's log.
 */
public class MixRiZhiBean {
    private int id;
    private String deviceSerialNum;
    private String deviceType;
    /**
     * A string, so event ids compare as text rather than as numbers.
     */
    private String eventId;
    private String eventName;
    /**
     * Kept as received text; nothing here parses it, so any ordering by this field compares
     * strings.
     */
    private String occurTime;

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceSerialNum() {
        return deviceSerialNum;
    }

    public void setDeviceSerialNum(String deviceSerialNum) {
        this.deviceSerialNum = deviceSerialNum;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }
}
