/*
 * Callbacks through which the GroHome Manager advanced settings are shown. They cover base,
 * network, server and time values, the added RF and RS485 devices, and the start and outcome of
 * each write and each add or delete.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.Rs485Device;
import com.welbedex.shinephone.welink.bean.WelinkBean;

import java.util.List;

/**
 * View callbacks for the GroHome Manager advanced settings screen: values read over Bluetooth,
 * the RF and RS485 sub-devices, and the progress of a write.
 */
public interface GrohomeManagerAdvanceView extends BaseView {

    void settingStart();

    void setSuccess();

    void setFail();

    void showNoSet();

    void showBase(String serial, String mac, String deviceType, String version);

    void showWifi(String dhcp, String ip, String gateway, String mask, String dns);

    void showLan(String dhcp, String ip, String gateway, String mask, String dns);

    void showServer(String domain, String port);

    void showTime(String intervals, String dataLogTime);

    /**
     * totals and installed arrive as strings alongside the device list, for display as received.
     */
    void showAddedRFDevices(String totals, String installed, List<WelinkBean> devices);

    void showAddedRs485Devices(String totals, String installed, List<Rs485Device> devices);

    void addRFDeviceSuccess();

    void addRFDeviceFail();

    /**
     * Success carries the serial number of the removed RF device, so the view knows which entry to
     * drop.
     */
    void deleteRFDeviceSuccess(String sn);

    void deleteRFDeviceFail();

    /**
     * RS485 add and delete each report through one boolean. The RF ones use separate success and
     * fail callbacks.
     */
    void addRS485Result(boolean isSuccess);

    void delRS485Result(boolean isSuccess);
}
