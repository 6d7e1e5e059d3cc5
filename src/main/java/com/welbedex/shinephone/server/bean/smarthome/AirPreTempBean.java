package com.welbedex.shinephone.server.bean.smarthome;

/**
 * A preset temperature of the air conditioner for one hour of the day.
 */
public class AirPreTempBean {
    private String hour;
    private String time;
    private String temp;

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }
}
