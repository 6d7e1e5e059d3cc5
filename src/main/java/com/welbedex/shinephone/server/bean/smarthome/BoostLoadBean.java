package com.welbedex.shinephone.server.bean.smarthome;

/**
 * A load type a GroBoost can drive: name, type and its largest power (W).
 */
public class BoostLoadBean {
    private String name;
    private String type;
    private String maxPower;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMaxPower() {
        return maxPower;
    }

    public void setMaxPower(String maxPower) {
        this.maxPower = maxPower;
    }
}
