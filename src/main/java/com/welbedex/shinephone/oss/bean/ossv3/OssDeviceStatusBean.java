package com.welbedex.shinephone.oss.bean.ossv3;

/**
 * A status filter of the OSS lists: its title, status code, count and whether it is chosen.
 */
public class OssDeviceStatusBean {
    private String title;
    private String deviceStatus;
    private int deviceNum;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
