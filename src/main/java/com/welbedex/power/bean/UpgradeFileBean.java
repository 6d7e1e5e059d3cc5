package com.welbedex.power.bean;

public class UpgradeFileBean {
    public static class DataBean {
        public static class ItemsBean {
        }
    }
}
