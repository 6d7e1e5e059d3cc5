package com.welbedex.power.bean;

public class BatteryInfo {
    public static class Battery {
    }
}
