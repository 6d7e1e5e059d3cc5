package com.welbedex.power.add.view;

import com.welbedex.common.base.BaseView;

/**
 * The screen where the user picks the Wi-Fi the power station joins.
 */
public interface IConfigureView extends BaseView {
    void showDefaultWifiName(String wifiName);
}
