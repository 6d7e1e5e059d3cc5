package com.welbedex.power.bean;

public class PlantBean {
    public static class Plant {
    }
}
