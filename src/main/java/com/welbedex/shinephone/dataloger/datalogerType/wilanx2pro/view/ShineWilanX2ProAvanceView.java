/*
 * Callback interface, extending BaseView, through which an implementing screen receives data as
 * plain strings: Wi-Fi, LAN, server, base info, time and added-device fields, plus a Rs485Device
 * list. Four calls report when a setting starts, succeeds, fails or is not set.
 */
package com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.Rs485Device;

import java.util.List;

public interface ShineWilanX2ProAvanceView extends BaseView {

    void showDevicesAdd(String datas);

    void showWifi(String ssid, String network, String password, String channel, String dhcp);

    void showLan(String settingType, String settingIp, String netmask, String gateway, String dns1);

    void showAuServer(String server, String serverUrl, String rst, String comAddress, String logFile);


    void settingStart();

    void setSuccess();

    void setFail();

    void showNoSet();

    void showBase(String name, String fcode, String pver, String fw);

    void showServer(String  odm, String tcpServer);

    void showTime(String tz, String ntp);

    void showRs485Device(List<Rs485Device> list);
}
