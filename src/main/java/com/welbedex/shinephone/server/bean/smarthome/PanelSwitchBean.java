/*
 * Describes a switch panel, with its device id, name, online and on/off state and an int road, and
 * the list of its switches as nested SwichBean objects. Switches are added one at a time through
 * addSwitchBean, which creates the list on first use, or all at once through setBeanList, which
 * replaces the list.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import java.util.List;

/**
 * A switch panel and its channels (for linkage settings).
 */
public class PanelSwitchBean {
    private String devId;
    private String name;
    /**
     * online and onoff are boxed Integer, so they are null when never set, and unboxing them into
     * int then throws NullPointerException.
     */
    private Integer online;
    private Integer onoff;
    private int road;
    private List<SwichBean> beanList;

    /**
     * Creates an ArrayList on the first call, so a fresh panel needs no setup. Duplicates are
     * kept, and getBeanList stays null until a switch is added or a list is set.
     */
    public void addSwitchBean(SwichBean bean) {
        if (beanList == null) beanList = new java.util.ArrayList<>();
        beanList.add(bean);
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOnline() {
        return online;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public Integer getOnoff() {
        return onoff;
    }

    public void setOnoff(Integer onoff) {
        this.onoff = onoff;
    }

    public int getRoad() {
        return road;
    }

    public void setRoad(int road) {
        this.road = road;
    }

    public List<SwichBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<SwichBean> beanList) {
        this.beanList = beanList;
    }

    /**
     * Each switch has an int id and an int onOff, with name and customName kept as separate
     * fields.
     */
    public static class SwichBean {
        private int id;
        private int onOff;
        private String name;
        private String customName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOnOff() {
            return onOff;
        }

        public void setOnOff(int onOff) {
            this.onOff = onOff;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }
    }
}
