/*
 * Holds one battery report: a time string, a temperature-unit string and an array of per-battery
 * entries, each with temperature, serial number and state of charge kept as strings. Fields are
 * filled through setters, and getUpdateTimeText turns the stored time into a localized label.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.bean;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;

public class BatteryInfo {

    private String time;
    private String tempType;
    private Battery[] batter;

    public Battery[] getBatter() {
        return batter;
    }

    public void setBatter(Battery[] batter) {
        this.batter = batter;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Builds the label from the update_time_format resource with time as its format argument, so
     * setTime should run first or the field is still its default null.
     */
    public String getUpdateTimeText() {
        return ShineApplication.getAppString(R.string.update_time_format, time);
    }

    public String getTempType() {
        return tempType;
    }

    public void setTempType(String tempType) {
        this.tempType = tempType;
    }

    /**
     * Every value stays a string exactly as received; nothing here parses it into a number.
     */
    public static class Battery {

        private String temp;
        private String serialNum;
        private String soc;

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getSerialNum() {
            return serialNum;
        }

        public void setSerialNum(String serialNum) {
            this.serialNum = serialNum;
        }

        public String getSoc() {
            return soc;
        }

        public void setSoc(String soc) {
            this.soc = soc;
        }
    }
}
