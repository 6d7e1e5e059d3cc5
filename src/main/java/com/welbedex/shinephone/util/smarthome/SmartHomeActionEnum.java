package com.welbedex.shinephone.util.smarthome;

/**
 * Commands of the smart-home room and device requests (sent as cmd).
 */
public enum SmartHomeActionEnum {
    DEVLIST("devList"),
    ROOMELE("roomEle"),
    ROOMINFO("roomInfo"),
    ROOMLIST("roomList"),
    UPDAEdEVICE("updateDevice");

    private final String value;

    SmartHomeActionEnum(String value) {
        this.value = value;
    }

    public String getKey() {
        return "cmd";
    }

    public String getValue() {
        return value;
    }
}
