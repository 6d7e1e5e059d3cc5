package com.welbedex.power.add.view;

import com.welbedex.common.base.BaseView;

/**
 * The screen that hands the power station its Wi-Fi and adds it to the account.
 */
public interface IConfigureNetProcessView extends BaseView {
    void showPairNetFail();

    void netConnComplete();

    void addComplete();

    void addFail(String error);

    void updateConnectProgress(int percent);

    void choosePlant();

    void finishAddDeviceActivity();
}
