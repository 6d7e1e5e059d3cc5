package com.welbedex.power.bean;

public class PvBean {
    public static class DataBean {
    }
}
