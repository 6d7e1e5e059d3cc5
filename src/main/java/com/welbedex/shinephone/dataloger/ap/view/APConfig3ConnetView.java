package com.welbedex.shinephone.dataloger.ap.view;

import com.welbedex.shinephone.base.BaseView;

/**
 * The hotspot step: the phone's Wi-Fi name, a prompt to join the datalogger's hotspot, the
 * location switch.
 */
public interface APConfig3ConnetView extends BaseView {
    void showWifiSSID(String ssid);

    void showToWiFiSetting();

    void setWiFiName();

    void showGpsStatus(boolean isGpsOpen);

    void showGpsDialog();
}
