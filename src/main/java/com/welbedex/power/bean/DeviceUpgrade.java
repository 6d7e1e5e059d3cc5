package com.welbedex.power.bean;

public class DeviceUpgrade {
    public static class FileInfo {
    }
}
