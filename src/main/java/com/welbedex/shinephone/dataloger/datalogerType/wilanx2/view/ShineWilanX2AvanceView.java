package com.welbedex.shinephone.dataloger.datalogerType.wilanx2.view;

import com.welbedex.shinephone.base.BaseView;

/**
 * View callbacks for the ShineWiLan-X2 advanced settings screen: values read over Bluetooth and
 * the progress of a write.
 */
public interface ShineWilanX2AvanceView extends BaseView {

    void settingStart();

    void setSuccess();

    void setFail();

    void showNoSet();

    void showBase(String datalogersn, String datalogerMac, String datalogerType, String version);

    void showWifi(String dhcp, String ip, String gateway, String mask, String dns);

    void showLan(String dhcp, String ip, String gateway, String mask, String dns);

    void showServer(String url, String port);

    void showAuServer(String url, String port, String protocalId, String serverHost, String serverPort);

    void showTime(String uploadInterval, String dataTime);
}
