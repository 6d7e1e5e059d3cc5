/*
 * Callbacks and getters for the 1300 Pro device screen. Its presenter reads the name, serial,
 * state, battery-protect value and net data from the screen, and pushes offline, refresh and PV
 * updates back. IPowerDevice2000View extends it.
 */
package com.welbedex.power.device.infinity.infinity1300pro.view;

import com.welbedex.common.base.BaseView;
import com.welbedex.eventbus.bean.PowerBean;
import com.welbedex.power.bean.PvBean;

/**
 * The device screen of an Infinity 1300 Pro.
 */
public interface IPowerDevice1300ProView extends BaseView {
    void handleBatteryProtect(int batteryProtect);

    void fragmentRefreshUI();

    String getDeviceName();

    int getDeviceState();

    void stopRefreshing();

    void showTimeTips();

    String getDeviceSn();

    void handleDeviceOffline();

    PowerBean getNetData();

    int getBatteryProtectValue();

    void handlePvInfo(PvBean.DataBean data);
}
