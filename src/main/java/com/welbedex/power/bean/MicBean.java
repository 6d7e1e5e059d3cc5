package com.welbedex.power.bean;

public class MicBean {
    public static class DeviceBean {
    }
}
