package com.welbedex.eventbus.bean;

public class PowerBean {
    public static class Data03Bean {
    }
}
