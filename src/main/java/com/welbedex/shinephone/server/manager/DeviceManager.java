package com.welbedex.shinephone.server.manager;

import com.welbedex.shinephone.server.bean.smarthome.GroDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's smart-home devices as last loaded, for screens that need a device's room.
 */
public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();
    private List<GroDeviceBean> deviceBeans = new ArrayList<>();

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public List<GroDeviceBean> getDeviceBeans() {
        return deviceBeans;
    }

    public void setDeviceBeans(List<GroDeviceBean> deviceBeans) {
        this.deviceBeans = deviceBeans == null ? new ArrayList<>() : deviceBeans;
    }
}
