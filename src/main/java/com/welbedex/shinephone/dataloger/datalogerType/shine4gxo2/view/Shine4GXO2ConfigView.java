package com.welbedex.shinephone.dataloger.datalogerType.shine4gxo2.view;

import com.welbedex.shinephone.base.BaseView;

/**
 * View callbacks for the Shine4GX-O2 advanced settings screen: values read over Bluetooth and
 * the progress of a write.
 */
public interface Shine4GXO2ConfigView extends BaseView {

    void settingStart();

    void setSuccess();

    void setFail();

    void showNoSet();

    void showBase(String datalogersn, String datalogerMac, String datalogerType, String version);

    void showWifi(String dhcp, String ip, String gateway, String mask, String dns);

    void showAPN(String apnName, String apnUser, String apnPwd);

    void showLan(String dhcp, String ip, String gateway, String mask, String dns);

    void showServer(String ip, String port);

    void showTime(String inverterTime, String datalogerTime);
}
