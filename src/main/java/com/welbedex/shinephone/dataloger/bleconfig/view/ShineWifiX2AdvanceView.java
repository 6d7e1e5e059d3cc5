package com.welbedex.shinephone.dataloger.bleconfig.view;

import com.welbedex.shinephone.base.BaseView;

/**
 * Advanced settings of a datalogger over Bluetooth: what it reports (base data, Wi-Fi, LAN,
 * server, time) and how a setting went.
 */
public interface ShineWifiX2AdvanceView extends BaseView {
    void settingStart();

    void setSuccess();

    void setFail();

    void showNoSet();

    void showBase(String datalogersn, String datalogerMac, String datalogerType, String version);

    void showWifi(String dhcp, String ip, String gateway, String mask, String dns);

    void showLan(String dhcp, String ip, String gateway, String mask, String dns);

    void showServer(String ip, String port);

    void showTime(String inverterTime, String datalogerTime);
}
