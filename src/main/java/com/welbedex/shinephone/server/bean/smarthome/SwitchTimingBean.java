package com.welbedex.shinephone.server.bean.smarthome;

/**
 * What a switch timing does to one channel (road) of a switch panel: onoff 1 on, 0 off.
 */
public class SwitchTimingBean {
    private String road;
    private String name;
    private int onoff;

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOnoff() {
        return onoff;
    }

    public void setOnoff(int onoff) {
        this.onoff = onoff;
    }
}
