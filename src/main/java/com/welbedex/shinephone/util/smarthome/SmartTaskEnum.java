/*
 * Each constant holds the cmd value of one scene or timed-task request. getKey returns "cmd" for
 * every constant, so a caller puts getKey() with getValue() into the request map.
 */
package com.welbedex.shinephone.util.smarthome;

/**
 * Commands of the smart-home scene and timed-task requests (sent as cmd).
 */
public enum SmartTaskEnum {
    ADDTIMGTASK("addSmartTask"),
    DELETESCENSE("deleteScene"),
    DELETESMARTTASK("deleteSmartTask"),
    FIRESCENE("fireScene"),
    SELECTSCENE("selectScene"),
    SELECTSCENEBYDEVID("selectSceneByDevId"),
    UPDATESCENE("updateScene"),
    UPDATESMARTASK("updateSmartTask");

    private final String value;

    SmartTaskEnum(String value) {
        this.value = value;
    }

    public String getKey() {
        return "cmd";
    }

    public String getValue() {
        return value;
    }
}
