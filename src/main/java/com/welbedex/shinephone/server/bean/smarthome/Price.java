package com.welbedex.shinephone.server.bean.smarthome;

/**
 * One off-peak price period of a charging mode.
 */
public class Price {
    private String price;
    private String name;
    private String time;

    public void setPrice(String price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
