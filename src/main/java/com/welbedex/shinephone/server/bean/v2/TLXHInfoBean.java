package com.welbedex.shinephone.server.bean.v2;

/**
 * TLX-H detail ("obj" of the TLX info reply): today's and total battery discharge, revenue texts,
 * both battery converters' state of charge and status, and whether the device is lost.
 */
public class TLXHInfoBean {
    private double edischargeToday;
    private double edischargeTotal;
    private String todayRevenuetext;
    private String totalRevenuetext;
    private float bdc1Soc;
    private float bdc2Soc;
    private int bdc1Status;
    private int bdc2Status;
    private boolean lost;

    public double getEdischargeToday() {
        return edischargeToday;
    }

    public double getEdischargeTotal() {
        return edischargeTotal;
    }

    public String getTodayRevenuetext() {
        return todayRevenuetext;
    }

    public String getTotalRevenuetext() {
        return totalRevenuetext;
    }

    public float getBdc1Soc() {
        return bdc1Soc;
    }

    public float getBdc2Soc() {
        return bdc2Soc;
    }

    public int getBdc1Status() {
        return bdc1Status;
    }

    public int getBdc2Status() {
        return bdc2Status;
    }

    public boolean isLost() {
        return lost;
    }
}
