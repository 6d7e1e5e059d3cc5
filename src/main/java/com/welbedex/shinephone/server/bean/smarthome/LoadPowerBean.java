/*
 * Holds one power task as seven string fields: power type, power, status, temperature, time, a
 * time-enable flag and a type. Flags and figures alike are text, so comparisons must use string
 * equality or parse the value first, and any field that is never set stays null.
 */
package com.welbedex.shinephone.server.bean.smarthome;

/**
 * A power task of a GroBoost load linked to another device.
 */
public class LoadPowerBean {
    private String powerType;
    private String power;
    private String status;
    private String temp;
    private String time;
    private String timeEnable;
    private String type;

    public String getPowerType() {
        return powerType;
    }

    public void setPowerType(String powerType) {
        this.powerType = powerType;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * timeEnable is a flag kept as text, separate from time, and nothing here ties one to the
     * other.
     */
    public String getTimeEnable() {
        return timeEnable;
    }

    public void setTimeEnable(String timeEnable) {
        this.timeEnable = timeEnable;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
