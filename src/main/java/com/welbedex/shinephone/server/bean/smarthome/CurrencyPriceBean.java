package com.welbedex.shinephone.server.bean.smarthome;

/**
 * One period of a charger's rate: start and end time and the price in that period.
 */
public class CurrencyPriceBean {
    private String startTime;
    private String endTime;
    private String price;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPrice() {
        return price;
    }
}
