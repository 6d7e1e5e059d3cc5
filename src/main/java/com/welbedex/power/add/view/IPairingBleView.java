package com.welbedex.power.add.view;

import com.welbedex.common.base.BaseView;
import com.welbedex.power.bean.BleBean;

/**
 * The screen that connects to the chosen power station over BLE and opens it with a key.
 */
public interface IPairingBleView extends BaseView {
    void toDeviceActivity();

    void showConnFail();

    BleBean getBleBean();

    void updateConnectProgress(int progress);

    void showDeviceBoundDialog();

    boolean isDistributionNet();

    String getPlantId();

    int getSharedUser();

    void setSharedUser(int sharedUser);
}
