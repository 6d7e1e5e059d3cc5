package com.welbedex.shinephone.dataloger.bleconfig.view;

import com.welbedex.shinephone.base.BaseView;

/**
 * The Wi-Fi step of the Bluetooth configuration: link to the datalogger, its key, and the Wi-Fi
 * name and password it holds.
 */
public interface BlePassWordView extends BaseView {
    void bleConnectStart();

    void bleConnectSuccess();

    void bleConnectFail();

    void reconnetSuccess();

    void reconnetFail();

    void showSSID(String ssid);

    void showPassword(String password);
}
