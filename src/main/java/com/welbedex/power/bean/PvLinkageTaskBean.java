package com.welbedex.power.bean;

public class PvLinkageTaskBean {
    public static class TaskInfo {
        public static class ItemListBean {
        }
    }
}
